/*
 * Combines CameraSession with AutoCloseable so one type works in try-with-resources.
 */
package unnamed;

public interface ClosableResource extends CameraSession, AutoCloseable {}
