// Stand-in for the request-close chaining state machine: resume(value, continuation) steps it and yields Unit when done.
package unnamed;

import kotlin.Unit;

public class ChainingState {
    public final RequestCloseAll requests;
    public int resumed;

    public ChainingState(RequestCloseAll requests) {
        this.requests = requests;
    }

    public Object resume(Object value, ContinuationImpl continuation) {
        resumed++;
        return Unit.INSTANCE;
    }
}
