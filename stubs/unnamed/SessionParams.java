// Stand-in for CameraX's SessionConfig of a bind call (inlined, renamed): effects, frame-rate range and use cases.
package unnamed;

public final class SessionParams {
    public final Object effects;
    public final Object frameRateRange;
    public final Object useCases;

    public SessionParams(Object useCases, Object effects, Object frameRateRange) {
        this.useCases = useCases;
        this.effects = effects;
        this.frameRateRange = frameRateRange;
    }
}
