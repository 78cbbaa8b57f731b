// Stand-in for CameraX CameraInfoInternal: camera id and sensor rotation relative to a display rotation.
package unnamed;

public interface CameraInfoSource {
    String cameraId();

    int sensorRotation(int relativeRotation);

    int sensorRotation();
}
