// Stand-in for the camera metadata source of a camera info record (inlined, renamed); read as a CameraSpec.
package unnamed;

public interface SpecSource {
}
