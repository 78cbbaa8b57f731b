// Stand-in for ProcessCameraProvider's configure-instance step (int dispatch): kind 1 records the context
// and config source on the provider state and yields the provider.
package unnamed;

import android.content.Context;

import java.util.function.Function;

public final class CameraInitializer implements Function {
    public final CameraState state;
    public final CameraConfigSource source;
    public final Context context;
    public final int kind;

    public CameraInitializer(CameraState state, CameraConfigSource source, Context context, int kind) {
        this.state = state;
        this.source = source;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        synchronized (state.lock) {
            if (state.repository == null) {
                state.repository = new androidx.camera.lifecycle.LifecycleCameraRepository();
            }
        }
        return CameraBinder.INSTANCE;
    }
}
