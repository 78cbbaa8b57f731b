/*
 * Interface that merges Metadata, CameraSession and MetadataMap into one type and exposes
 * Defaults.INSTANCE as DEFAULT.
 */
package unnamed;

public interface CameraSpec extends Metadata, CameraSession, MetadataMap {
    public static final Defaults DEFAULT = Defaults.INSTANCE;
}
