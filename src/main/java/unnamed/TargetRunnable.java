/*
 * One Runnable serving unrelated jobs, picked by kind: a self-reposting refresh of the deletion
 * screen, cancelling a future, removing a one-shot handler callback, clearing a listener pair,
 * delivering LiveData's pending value, a per-minute refresh of the main screen, plain delegation,
 * draining a SequentialQueueExecutor, polling the support-link status every five seconds, and a
 * default loop that runs a JobRunner's scheduled jobs. Every throwable escaping run leaves through
 * rethrow unchanged.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.misania.semaru.MainActivity;
import com.misania.semaru.deletion.DeletionActivity;
import com.misania.semaru.support.SupportLinkActivity;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runnable whose behaviour is picked by kind. The target is cast to a different type for each
 * kind.
 */
public final class TargetRunnable implements Runnable {
   /**
    * kind chooses the branch of run, and target's runtime type must fit that branch or run throws
    * ClassCastException.
    */
   public final int kind;
   public final Object target;

   public TargetRunnable(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * If a task throws an Error, the state goes back to 1, as it does when the queue empties, and
    * the Error propagates. This means the next drain is not turned away by state 4.
    */
   private final void runWithRecovery() {
      try {
         this.drainQueue();
      } catch (Error e) {
         SequentialQueueExecutor executor = (SequentialQueueExecutor)this.target;
         synchronized (executor.queue) {
            // The reset takes the same queue lock that drainQueue uses, so it is ordered with the
            // drain's own state changes.
            executor.state = 1;
         }
         throw e;
      }
   }

   // Runs queued tasks until the queue is empty; exceptions thrown by a task are swallowed.
   public void drainQueue() {
      // claimed records whether this call holds the draining role, and interrupted gathers any
      // interrupt seen between tasks.
      boolean claimed = false;
      boolean interrupted = false;
      try {
         while (true) {
            // The target is read again on each pass, but the field is final, so every pass uses
            // the same executor.
            SequentialQueueExecutor executor = (SequentialQueueExecutor)this.target;
            Runnable task;
            synchronized (executor.queue) {
               // The claim is taken once per drain, under the queue lock. runCount counts only the
               // drains that won it.
               if (!claimed) {
                  // state 4: another worker is already draining
                  if (executor.state == 4) {
                     return;
                  }
                  executor.runCount += 1L;
                  executor.state = 4;
                  claimed = true;
               }
               // A task is polled under the lock but run outside it, so other threads can enqueue
               // while it runs.
               task = (Runnable)executor.queue.poll();
               if (task == null) {
                  // Finding the queue empty and releasing state 4 happen in one locked step, so no
                  // later drain is turned away after the queue has run dry.
                  executor.state = 1;
                  return;
               }
            }
            // The interrupt flag is cleared before each task so that it does not carry into the
            // next task. It is restored once, in finally.
            interrupted |= Thread.interrupted();
            try {
               task.run();
            } catch (RuntimeException e) {
               task.toString();
            }
         }
      } finally {
         if (interrupted) {
            Thread.currentThread().interrupt();
         }
      }
   }

   @Override
   public final void run() {
      try {
         switch (this.kind) {
            case 0: {
               DeletionActivity activity = (DeletionActivity)this.target;
               // refreshContent runs before the repost, so an exception there ends the cycle
               // because postDelayed is never reached.
               activity.refreshContent();
               // Reposts itself, so the status refreshes every second while the handler keeps it
               // queued.
               activity.uiHandler.postDelayed(this, 1000L);
               return;
            }
            case 1:
               ((ObservableFuture)this.target).cancel(true);
               return;
            case 2: {
               HandlerCallbackPair pair = (HandlerCallbackPair)this.target;
               OnceRunnable callback = (OnceRunnable)pair.callback;
               // Only the caller that swaps out a non-null pending value removes the callback, so
               // removal happens at most once.
               if (callback.pending.getAndSet(null) != null) {
                  ((Handler)pair.handler).removeCallbacks(callback);
               }
               return;
            }
            case 3: {
               ListenerPair pair = (ListenerPair)this.target;
               // Clearing both fields detaches the pair from its listeners and nothing else, so
               // running it again does nothing further.
               pair.second = null;
               pair.first = null;
               return;
            }
            case 4: {
               androidx.lifecycle.LiveData observable = (androidx.lifecycle.LiveData)this.target;
               Object pending;
               // The pending value is swapped for NOT_SET under the lock and delivered outside it.
               synchronized (observable.mDataLock) {
                  pending = observable.mPendingData;
                  observable.mPendingData = androidx.lifecycle.LiveData.NOT_SET;
               }
               // setValue receives whatever was pending when the lock was taken, so only the
               // latest posted value is delivered. LiveData requires this call on the main thread.
               observable.setValue(pending);
               return;
            }
            case 5:
               // Stops rescheduling once the activity is destroyed or periodText is null. Otherwise
               // it runs again every 60 seconds.
               if (!((MainActivity)this.target).destroyed) {
                  MainActivity activity = (MainActivity)this.target;
                  if (activity.periodText != null) {
                     activity.updatePeriodText();
                     View accessPanel = activity.accessController.root;
                     // The access check is repeated only while the access panel is visible and an
                     // account exists.
                     if (accessPanel != null && accessPanel.getVisibility() == View.VISIBLE) {
                        ApiClient apiClient = activity.account;
                        if (apiClient != null) {
                           AccessPanel controller = activity.accessController;
                           // A null controller goes to Checks.throwUninitialized. The throw null
                           // after it raises NullPointerException only if that call returns.
                           if (controller == null) {
                              Checks.throwUninitialized("accessController");
                              throw null;
                           }
                           controller.checkAccessAsync(apiClient);
                        }
                     }
                     View periodText = activity.periodText;
                     if (periodText == null) {
                        Checks.throwUninitialized("periodText");
                        throw null;
                     }
                     // The repost goes through the periodText view, so each next tick is queued on
                     // that view.
                     periodText.postDelayed(this, 60000L);
                  }
               }
               return;
            case 6:
               ((Runnable)this.target).run();
               return;
            case 7:
               this.runWithRecovery();
               return;
            case 8: {
               // Seconds since the epoch, the same unit as linkTimestamp in the comparisons below.
               long now = System.currentTimeMillis() / 1000L;
               SupportLinkActivity activity = (SupportLinkActivity)this.target;
               RequestTracker requestState = activity.requestTracker;
               // The link stays in place while a request is pending and unfinished, while there is
               // no token, before expiry, or once it is linked. Otherwise it is reset as expired.
               if (requestState.activeRequest != 0L && !requestState.background || activity.linkToken == null || now < activity.linkTimestamp || Checks.equal(activity.state, "linked")) {
                  // The values are copied to locals for the poll test. Its token pattern is the
                  // one TelegramLinkRules uses, and its three statuses are the waiting ones from
                  // TelegramLinkRules.STATUSES.
                  String status = activity.state;
                  boolean polling = activity.started;
                  boolean pending = requestState.activeRequest != 0L;
                  String token = activity.linkToken;
                  long expiresAt = activity.linkTimestamp;
                  // poll the status while a valid, unexpired token waits for confirmation
                  if (polling && !pending && token != null && token.matches("s2_[A-Za-z0-9_-]{32}") && now < expiresAt
                        && ("prepared".equals(status) || "awaiting_telegram".equals(status) || "awaiting_confirmation".equals(status))
                        && SystemClock.elapsedRealtime() >= activity.cooldownUntil) {
                     // The elapsedRealtime check throttles status requests, so they are unaffected
                     // by wall-clock changes.
                     SupportLinkActivity.request(activity, "status", 2);
                  }
               } else {
                  // the link token has expired
                  requestState.activeRequest = 0L;
                  requestState.background = false;
                  requestState.sequence += 1L;
                  activity.clearLink();
                  activity.state = "expired";
               }
               // render runs after both branches, so the screen shows either the result of the
               // poll decision or the expiry.
               activity.render();
               // Rescheduling every 5 seconds continues only while polling is set.
               if (activity.started) {
                  activity.handler.postDelayed(this, 5000L);
               }
               return;
            }
            default: {
               // Kind 9 and above run jobs from a JobRunner target.
               JobRunner runner = (JobRunner)this.target;
               ScheduledJob job;
               synchronized (runner) {
                  // runCalls and nextJob are read and updated only under the runner's lock.
                  runner.runCalls++;
                  job = runner.nextJob();
               }
               // When no job is ready at the start, the method returns before the thread is ever
               // renamed.
               if (job == null) {
                  return;
               }
               Thread thread = Thread.currentThread();
               // The thread carries each job's name while that job runs and gets its old name back
               // on every exit path.
               String oldName = thread.getName();
               while (true) {
                  ScheduledJob current = job;
                  try {
                     thread.setName(current.name);
                     Logger logger = runner.logger;
                     JobQueue queue = current.queue;
                     // Timing is measured only when FINE logging is on. Otherwise startNanos is -1
                     // and is never read.
                     boolean loggable = logger.isLoggable(Level.FINE);
                     long startNanos;
                     if (loggable) {
                        startNanos = System.nanoTime();
                        JobLog.log(logger, current, queue, "starting");
                     } else {
                        startNanos = -1L;
                     }
                     long delayNanos;
                     try {
                        delayNanos = current.runOnce();
                     } catch (Throwable e) {
                        if (loggable) {
                           JobLog.log(logger, current, queue, "failed a run in " + JobLog.formatDuration(System.nanoTime() - startNanos));
                        }
                        // The failure is rethrown to the outer catch, which reports it to the
                        // runner and restores the thread name.
                        throw e;
                     }
                     if (loggable) {
                        JobLog.log(logger, current, queue, "finished run in " + JobLog.formatDuration(System.nanoTime() - startNanos));
                     }
                     synchronized (runner) {
                        // A successful run reports the job's returned delay. A failed run reports
                        // -1 and false instead.
                        runner.afterRun(current, delayNanos, true);
                        // The next job is taken in the same locked step as the report, so the
                        // runner cannot change between the two.
                        job = runner.nextJob();
                     }
                  } catch (Throwable e) {
                     try {
                        synchronized (runner) {
                           runner.afterRun(current, -1L, false);
                        }
                        // An interrupt ends the loop quietly with the interrupt flag restored. Any
                        // other failure propagates after the name is reset.
                        if (!(e instanceof InterruptedException)) {
                           throw e;
                        }
                        Thread.currentThread().interrupt();
                     } finally {
                        thread.setName(oldName);
                     }
                     return;
                  }
                  if (job == null) {
                     // The job succeeded and no next job is ready, so the loop ends with the
                     // original name put back.
                     thread.setName(oldName);
                     return;
                  }
               }
            }
         }
      } catch (Throwable thrown) {
         // Rethrows any throwable unchanged without declaring it.
         throw rethrow(thrown);
      }
   }

   /**
    * The cast to T is unchecked and erased, so the throwable leaves as itself. The
    * RuntimeException return type only lets callers write throw rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
