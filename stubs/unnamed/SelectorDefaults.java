// Stand-in for CameraX's AspectRatioStrategy/ResolutionStrategy defaults (inlined, renamed).
package unnamed;

public final class SelectorDefaults {
    public static final SelectorDefaults DEFAULT = new SelectorDefaults(0);
    public static final SelectorDefaults ORIENTATION_BASED = new SelectorDefaults(1);

    public final int rule;

    public SelectorDefaults(int rule) {
        this.rule = rule;
    }
}
