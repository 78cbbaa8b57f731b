// Stand-in for CameraX CameraCoordinator: only its type is handed on; no caller reads its state.
package unnamed;

public class CameraCoordinator {
}
