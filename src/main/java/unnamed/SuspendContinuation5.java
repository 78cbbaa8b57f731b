package unnamed;

import java.util.ArrayList;

/**
 * Holds the state of a suspended owner.read. Resuming stores the result and re-enters that read.
 */
public final class SuspendContinuation5 extends BaseContinuation {
  public final ReadOwner owner;
  public int resultState;
  public Object result;
  public ArrayList pendingItems;
  public ArrayList resultItems;

  public SuspendContinuation5(ReadOwner owner, BaseContinuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public Object invokeSuspend(Object result) {
    this.result = result;
    // Marks the state as resumed for the owner's read.
    this.resultState |= 0x80000000;
    return owner.read(this);
  }
}
