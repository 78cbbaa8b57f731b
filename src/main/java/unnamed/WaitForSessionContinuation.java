/*
 * Carries waitForSession's state across a suspension: the owner, the last resumed result and the
 * label. doResume re-enters waitForSession with this same object, so one instance drives every
 * step.
 */
package unnamed;

public final class WaitForSessionContinuation extends StateMachineContinuation {
   public Object result;
   public int label;
   public final SessionSurfaceManager owner;

   public WaitForSessionContinuation(SessionSurfaceManager owner, StateMachineContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   /**
    * Stores the resumed value and sets the sign bit of label, then re-enters waitForSession with
    * this same object.
    */
   @Override
   public final Object doResume(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return SessionSurfaceManager.waitForSession(this.owner, this);
   }
}
