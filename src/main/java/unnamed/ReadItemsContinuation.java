/*
 * Saved frame for the single-argument ReadOwner.read. Besides the resume point and the resumed
 * value, it carries two lists that read keeps across suspensions.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Holds the state of a suspended owner.read. Resuming stores the result and re-enters that read.
 */
public final class ReadItemsContinuation extends BaseContinuation {
  public final ReadOwner owner;
  public int label;
  public Object result;
  /**
   * Raw lists owned by read; this class only stores them.
   */
  public ArrayList pendingItems;
  public ArrayList resultItems;

  public ReadItemsContinuation(ReadOwner owner, BaseContinuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public Object invokeSuspend(Object result) {
    this.result = result;
    // Marks the state as resumed for the owner's read.
    this.label |= Integer.MIN_VALUE;
    return owner.read(this);
  }
}
