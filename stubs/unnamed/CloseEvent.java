// Stand-in for camera-pipe's session-closed event of a capture session.
package unnamed;

public class CloseEvent extends Event {
    public CloseEvent() {
        super(null);
    }
}
