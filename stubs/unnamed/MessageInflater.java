// Stand-in for okhttp's MessageInflater (inlined OkHttp): R = noContextTakeover, S = deflated
// bytes, T = the Inflater, U = the InflaterSource; WebSocketReader drives it.
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Inflater;

public final class MessageInflater implements Closeable {
    public final int kind;
    public final boolean R;
    public final j7 S;
    public Object T;
    public Object U;

    public MessageInflater(int kind, boolean noContextTakeover) {
        this.kind = kind;
        this.R = noContextTakeover;
        this.S = new j7();
    }

    @Override
    public final void close() throws IOException {
        InflaterSource source = (InflaterSource) U;
        U = null;
        if (source != null) {
            source.close();
        } else if (T instanceof Inflater) {
            ((Inflater) T).end();
        }
        T = null;
    }
}
