// Stand-in for CameraX CompositionSettings: DEFAULT is alpha 1, offset 0, scale 1.
package unnamed;

public final class CameraSettings {
    public static final CameraSettings DEFAULT = new CameraSettings(1.0f, 0.0f, 0.0f, 1.0f, 1.0f);

    public final float alpha;
    public final float offsetX;
    public final float offsetY;
    public final float scaleX;
    public final float scaleY;

    public CameraSettings(float alpha, float offsetX, float offsetY, float scaleX, float scaleY) {
        this.alpha = alpha;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
