/*
 * Wraps another context holder but reports its own coroutine context, and forwards every
 * dispatched result unchanged to the delegate.
 */
package unnamed;

public final class DelegatingHolder implements ContextHolder, CallFrame {
   public final ContextHolder delegate;
   public final CoroutineContext context;

   public DelegatingHolder(ContextHolder delegate, CoroutineContext context) {
      this.delegate = delegate;
      this.context = context;
   }

   @Override
   public CallFrame asParent() {
      // The delegate is exposed as the parent frame only when it is itself a CallFrame; otherwise
      // the result is null.
      ContextHolder holder = this.delegate;
      return holder instanceof CallFrame ? (CallFrame)holder : null;
   }

   @Override
   public CoroutineContext getContext() {
      return this.context;
   }

   @Override
   public void dispatch(Object result) {
      this.delegate.dispatch(result);
   }
}
