// Stand-in for CameraX's resolved torch/flash mode of a set of requests.
package unnamed;

public enum FlashMode {
    DEFAULT,
    OFF,
    PREVIEW,
    ON,
    UNSPECIFIED
}
