// Stand-in for CameraX's SessionProcessor as used by camera sessions (inlined, renamed; the first commit called it
// SessionCallback, a name TranslatorSession uses for its own listener).
package unnamed;

import java.util.ArrayList;

public interface SessionProcessor {
    void close();

    void onSetup(SessionSetup setup);

    RequestOptions getCurrent();

    void setCurrent(RequestOptions options);

    void release();

    void onError(int code);

    SizeFormat fetchBatch(ArrayList list, int start, int count);
}
