// Stand-in for CameraX's ResolutionSelector (inlined, renamed): two strategies and a mode.
package unnamed;

public final class SizeSelection {
    public final SelectorDefaults primary;
    public final SelectorDefaults fallback;
    public final int mode;

    public SizeSelection(SelectorDefaults primary, SelectorDefaults fallback, int mode) {
        this.primary = primary;
        this.fallback = fallback;
        this.mode = mode;
    }
}
