// Stand-in for camera-pipe's suspending session creator (inlined, renamed). Plain stand-in: nothing in the app
// resumes it, so createSession completes at once with the session configuration it was given.
package unnamed;

public class SuspendBody {
    public Object createSession(Object sessionConfig, BaseContinuation continuation) {
        return sessionConfig;
    }
}
