// Stand-in for CameraX CameraControlInternal as returned by a camera: the owner side of a connection.
package unnamed;

public interface ConnectionOwner {
}
