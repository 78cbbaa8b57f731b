// Stand-in for CameraX CameraConfig as applied to a camera: prepare() readies it before use.
package unnamed;

public class ConnectionSettings {
    public volatile boolean prepared;

    public void prepare() {
        prepared = true;
    }
}
