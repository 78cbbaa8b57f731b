// Stand-in for camera-pipe's CameraMetadata lookup (inlined, renamed).
package unnamed;

public interface MetadataMap {
    Object get(Object key);
}
