/*
 * Suspension frame for HttpRequest.send: it keeps the resumed value and the label between calls,
 * and invokeSuspend re-enters send so its state machine continues from that label.
 */
package unnamed;

public final class SendContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final HttpRequest owner;

    public SendContinuation(HttpRequest owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters send with this frame as continuation. The request argument is passed as null
        // when resuming.
        return this.owner.send(null, this);
    }
}
