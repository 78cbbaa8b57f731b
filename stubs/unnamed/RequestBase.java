// Stand-in for camera-pipe's camera-manager request base (inlined, renamed).
package unnamed;

public abstract class RequestBase {
}
