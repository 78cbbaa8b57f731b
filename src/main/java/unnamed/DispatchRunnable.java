/*
 * Runs a small job chosen by kind. The jobs are: hand a finished future to a FutureCallback, apply
 * a loaded Typeface, complete a CameraProviderFuture from its input, pass results to
 * CompletionState handlers, drain a LimitedDispatcher's queue, or feed a CallbackConsumer. value
 * is the only field that can change. The drain job stores the next task in it, so posting this
 * same object again picks the queue up where it stopped. toString names the target only for kind
 * 0.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.ref.WeakReference;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/**
 * One Runnable for several jobs chosen by kind. The types of value and target depend on kind.
 * Arrow cases never fall through.
 */
public final class DispatchRunnable implements Runnable {
  public final int kind;
  public Object value;
  public final Object target;

  public DispatchRunnable(int kind, Object value, Object target) {
    this.kind = kind;
    this.target = target;
    this.value = value;
  }


  @Override
  public void run() {
    switch (kind) {
      // Forwards the finished future's outcome. An ExecutionException is unwrapped to its cause
      // when one exists.
      case 0 -> {
        FutureCallback listener = (FutureCallback) target;
        Future<?> future = (Future<?>) value;
        Object result;
        try {
          result = ListenableFutures.getDone(future);
        } catch (ExecutionException e) {
          Throwable cause = e.getCause();
          if (cause == null) {
            listener.onFailure(e);
          } else listener.onFailure(cause);
          return;
        } catch (RuntimeException | Error e) {
          listener.onFailure(e);
          return;
        }
        // onSuccess is called outside the try, so an exception thrown by the listener itself
        // propagates and is never turned into an onFailure call.
        listener.onSuccess(result);
        return;
      }
      // Does nothing once the holder is collected or is no longer applied.
      case 1 -> {
        TypefaceHolder holder = ((WeakReference<TypefaceHolder>) value).get();
        if (holder != null) {
          Typeface typeface = (Typeface) target;
          if (holder.applied) {
            holder.view.setTypeface(typeface);
            // The holder records the typeface it last set on its view.
            holder.typeface = typeface;
          }
        }
      }
      case 2 -> {
        TaskSource receiver = (TaskSource) value;
        // Here the roles are reversed compared with kind 1: the TaskSource arrives in value and
        // the Typeface arrives in target.
        Typeface futureTypeface = (Typeface) target;
        ((TypefaceReceiver) receiver.owner).apply(futureTypeface);
      }
      // Passes the result or failure to the completer if one is set. Cancellation cancels the
      // target without interrupting it, and inputFuture is cleared on every path.
      case 3 -> {
        ListenableFuture future = (ListenableFuture) value;
        try {
          Object result = ListenableFutures.getUninterruptibly(future);
          // The completer is read only after the input has produced a result. When it is null, the
          // result is dropped and the input future is still cleared.
          ValueCompleter completer = ((CameraProviderFuture) target).completer;
          if (completer != null) {
            completer.set(result);
          }
        } catch (CancellationException e) {
          ((CameraProviderFuture) target).cancel(false);
        } catch (ExecutionException e) {
          CameraProviderFuture outputFuture = (CameraProviderFuture) target;
          Throwable failure = e.getCause();
          ValueCompleter completer = outputFuture.completer;
          if (completer != null) {
            completer.setException(failure);
          }
        } finally {
          ((CameraProviderFuture) target).inputFuture = null;
        }
      }
      case 4 -> {
        CompletionState handler = (CompletionState) value;
        handler.handle((HandlerHost) target);
      }
      case 5 -> {
        LimitedDispatcher limitedDispatcher = (LimitedDispatcher) target;
        CoroutineDispatcher dispatcher = limitedDispatcher.dispatcher;
        int fairnessCounter = 0;

        // Runs queued tasks and yields to the dispatcher after 16 of them when it asks for dispatch.
        do {
          try {
            ((Runnable) value).run();
          } catch (Throwable ex) {
            // A throwing task is reported and the loop continues with the next one.
            CoroutineExceptionHandlerKt.handleCoroutineException(EmptyContext.INSTANCE, ex);
          }

          // The next task is stored in value before the fairness check. If the loop exits to
          // re-dispatch, this object resumes with that task. Example with 20 queued tasks: tasks 1
          // to 16 run, then task 17 is fetched. If isDispatchNeeded is true, this object is posted
          // again holding task 17; otherwise the loop keeps going. When the queue is empty the
          // method returns without posting anything.
          Runnable currentTask = limitedDispatcher.next();
          if (currentTask == null) {
            return;
          }
          value = currentTask;
        } while (++fairnessCounter < 16
            || !dispatcher.isDispatchNeeded(limitedDispatcher));
        dispatcher.dispatch(limitedDispatcher, this);
      }
      case 6 -> {
        CallbackConsumer task = (CallbackConsumer) value;
        task.accept(target);
      }
      case 7 -> {
        ((CompletionState) target).handle((CompletionResult) value);
      }
      // A cancelled future cancels the target. A failure without a cause throws
      // InvariantViolation, and any other failure completes the target with a FailureResult.
      default -> {
        ListenableFuture future = (ListenableFuture) value;
        // Cancellation is checked first, so a cancelled input never reaches getValue.
        if (future.isCancelled()) {
          ((CompletionState) target).cancel(null);
        } else {
          try {
            Object v = FutureValues.getValue(future);
            ((CompletionState) target).complete(v);
          } catch (ExecutionException exception) {
            Throwable throwable = exception.getCause();
            if (throwable == null) {
              InvariantViolation violation = new InvariantViolation();
              Checks.stripStackTrace(violation, Checks.class.getName());
              throw violation;
            }
            ((CompletionState) target).complete(new FailureResult(throwable));
          }
        }
      }
    }
  }

  @Override
  public String toString() {
    return switch (kind) {
      // For example, this gives "DispatchRunnable," followed by the callback's own toString.
      case 0 -> new StringBuilder(DispatchRunnable.class.getSimpleName())
              .append(",")
              .append(target)
              .toString();
      default -> super.toString();
    };
  }

  // The boolean only selects this overload, which takes the target first.
  public DispatchRunnable(Object target, Object value, int kind, boolean overloadMarker) {
    this.kind = kind;
    this.target = target;
    this.value = value;
  }
}
