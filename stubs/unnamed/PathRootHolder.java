// Stand-in for the root of a camera path that carries its origin (inlined, renamed).
package unnamed;

public class PathRootHolder {
    public final PathOrigin origin;

    public PathRootHolder(PathOrigin origin) {
        this.origin = origin;
    }
}
