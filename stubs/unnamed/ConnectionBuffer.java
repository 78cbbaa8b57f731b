// Stand-in for CameraX CameraInfoInternal as returned by a camera: the info side of a connection.
package unnamed;

public interface ConnectionBuffer {
}
