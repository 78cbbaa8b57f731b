// Stand-in for the owner of a suspend function re-entered by ProcessContinuation.
package unnamed;

public interface ResumeOwner {

    Object process(Object first, Object second, BaseContinuation continuation);
}
