// Stand-in for the ordering mode handed to the surface comparator (inlined, renamed).
package unnamed;

public final class SurfaceOrdering {
    public final int kind;

    public SurfaceOrdering(int kind) {
        this.kind = kind;
    }
}
