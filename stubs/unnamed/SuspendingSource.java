// Stand-in for the owner of a suspend function re-entered by ExecuteContinuation.
package unnamed;

public interface SuspendingSource {

    Object execute(int argument, BaseContinuation continuation);
}
