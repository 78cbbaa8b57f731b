// Stand-in for camera-pipe's capture-sequence processor of a configured session: only its type is used; no caller
// invokes it.
package unnamed;

public interface CameraProcessor {
}
