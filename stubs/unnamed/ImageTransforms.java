// Stand-in for CameraX TransformUtils rotation helpers.
package unnamed;

public final class ImageTransforms {
    private ImageTransforms() {
    }

    public static int normalizeDegrees(int degrees) {
        return ((degrees % 360) + 360) % 360;
    }
}
