// Stand-in for the owner of a suspend function re-entered by InvokeSuspendContinuation.
package unnamed;

public interface SuspendOwner {

    Object resumeWith(BaseContinuation continuation);
}
