// Stand-in for the owner of a suspend function re-entered by ResumeContinuationFourth.
package unnamed;

public interface ReadOwnerSecond {

    Object collect(Object argument, BaseContinuation continuation);
}
