/*
 * Resumes a suspended SuspendingSource.execute call. It stores the resumed value, marks the label,
 * and calls execute again on the same owner with this object.
 */
package unnamed;

public final class ExecuteContinuation extends BaseContinuation {
   public Object result;
   public int label;
   public final SuspendingSource owner;

   public ExecuteContinuation(SuspendingSource owner, BaseContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      int label = this.label;
      // The sign bit is set on top of the current label, keeping its low bits, before control
      // passes to execute.
      this.label = Integer.MIN_VALUE | label;
      return this.owner.execute(0, this);
   }
}
