// Stand-in for the owner of a suspend function re-entered by CollectContinuation.
package unnamed;

public interface CollectOwner {

    Object collect(Object argument, BaseContinuation continuation);
}
