// Stand-in for the origin of a camera path identifier (inlined, renamed).
package unnamed;

public final class PathOrigin {
    public final String name;

    public PathOrigin(String name) {
        this.name = name;
    }
}
