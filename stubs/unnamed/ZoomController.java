// Stand-in for CameraX's zoom control part handed to the focus/metering controller (inlined, renamed).
package unnamed;

public interface ZoomController {
}
