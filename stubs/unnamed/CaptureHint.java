// Stand-in for the capture hint values of a use case's default options.
package unnamed;

public enum CaptureHint {
    DEFAULT,
    PREVIEW,
    STILL
}
