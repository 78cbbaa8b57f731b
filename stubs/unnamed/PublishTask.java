// Stand-in for the camera-presence publish runnable (inlined, renamed): hands the camera list or the error to one listener.
package unnamed;

import java.util.List;

public final class PublishTask implements Runnable {
    public final Throwable error;
    public final ListenerRegistration config;
    public final List cameras;
    public final int kind;

    public PublishTask(Throwable error, ListenerRegistration config, List cameras, int kind) {
        this.error = error;
        this.config = config;
        this.cameras = cameras;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object callback = config.callback;
        if (!(callback instanceof ResultCallback)) {
            return;
        }
        if (error != null) {
            ((ResultCallback) callback).onError(error);
        } else {
            ((ResultCallback) callback).onSuccess(cameras);
        }
    }
}
