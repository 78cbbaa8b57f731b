// Stand-in for the capture-settings option keys (HINT).
package unnamed;

public final class CaptureSettings {
    public static final Option HINT = new Option("camerax.core.useCase.captureHint", CaptureHint.class, null);

    private CaptureSettings() {
    }
}
