// Stand-in for CameraX's SessionProcessor as used by camera sessions (inlined, renamed).
package unnamed;

import java.util.ArrayList;

public interface SessionCallback {
    void close();

    void onSetup(SessionSetup setup);

    RequestOptions getCurrent();

    void setCurrent(RequestOptions options);

    void release();

    void onError(int code);

    ListenableFuture fetchBatch(ArrayList list, int start, int count);
}
