// Stand-in for the owner of a suspend function re-entered by ApplyContinuation.
package unnamed;

public interface Applier {

    Object apply(BaseContinuation continuation);
}
