// Stand-in for camera-pipe's camera-state holder: the device settings and the metadata provider (lookup by id).
package unnamed;

public final class CameraStates {
    public final Object settings;
    public final MetadataLookup metadata;

    public interface MetadataLookup {
        CameraSpec lookup(String cameraId);
    }

    public CameraStates(Object settings, MetadataLookup metadata) {
        this.settings = settings;
        this.metadata = metadata;
    }
}
