// Stand-in for the createNewSegment function passed to findSegmentAndMoveForward.
package unnamed;

public interface SegmentFactory {

    Object create(long id, ListSegment previous);
}
