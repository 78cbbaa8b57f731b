// Stand-in for a camera path identifier paired with its root (inlined, renamed).
package unnamed;

public final class PathPair {
    public final Segment path;
    public final Object root;

    public PathPair(String path, Object root) {
        this.path = new Segment(path);
        this.root = root;
    }

    public static final class Segment {
        private final String value;

        public Segment(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }
}
