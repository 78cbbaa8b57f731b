// Stand-in for CameraX CameraConfigs: DEFAULT is the empty camera config.
package unnamed;

public final class CameraConfigs {
    public static final CameraConfigs DEFAULT = new CameraConfigs();

    private CameraConfigs() {
    }
}
