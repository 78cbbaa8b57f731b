// Stand-in for CameraX's camera identifier (inlined, renamed): the camera id paths and their origin.
package unnamed;

import java.util.List;

public final class PathSpec {
    public final List paths;
    public final PathOrigin origin;

    public PathSpec(List paths, PathOrigin origin) {
        this.paths = paths;
        this.origin = origin;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PathSpec && paths.equals(((PathSpec) other).paths);
    }

    @Override
    public int hashCode() {
        return paths.hashCode();
    }

    @Override
    public String toString() {
        return "PathSpec(" + paths + ")";
    }
}
