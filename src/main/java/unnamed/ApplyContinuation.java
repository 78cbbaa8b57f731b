/*
 * Holds a suspended call's two slots, its result and its state, and resumes by storing the result
 * and handing itself back to the owner's apply.
 */
package unnamed;

public final class ApplyContinuation extends BaseContinuation {
   public SlotEntry firstSlot;
   public SlotEntry secondSlot;
   public Object result;
   public int state;
   public final Applier owner;

   public ApplyContinuation(Applier owner, BaseContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      int state = this.state;
      // ORs in the sign bit but keeps the low bits, so state 1 becomes Integer.MIN_VALUE + 1
      // before apply sees it.
      this.state = Integer.MIN_VALUE | state;
      return this.owner.apply(this);
   }
}
