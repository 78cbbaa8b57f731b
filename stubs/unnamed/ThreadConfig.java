// Stand-in for the camera backend's thread config (inlined, renamed): the camera executor and scheduler handler,
// the same values a CameraThreadConfig carries.
package unnamed;

import android.os.Handler;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class ThreadConfig {
    public final Executor cameraExecutor;
    public final Handler schedulerHandler;

    public ThreadConfig(Executor cameraExecutor, Handler schedulerHandler) {
        this.cameraExecutor = cameraExecutor;
        this.schedulerHandler = schedulerHandler;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ThreadConfig)) {
            return false;
        }
        ThreadConfig config = (ThreadConfig) other;
        return cameraExecutor.equals(config.cameraExecutor) && Objects.equals(schedulerHandler, config.schedulerHandler);
    }

    @Override
    public int hashCode() {
        return cameraExecutor.hashCode() * 1000003 ^ Objects.hashCode(schedulerHandler);
    }
}
