// Stand-in for okhttp's MessageInflater (inlined OkHttp): the deflated bytes, their Inflater and
// InflaterSource; WebSocketReader drives it.
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Inflater;

public final class MessageInflater implements Closeable {
    public final int kind;
    public final boolean noContextTakeover;
    public final Buffer deflatedBytes;
    public Inflater inflater;
    public InflaterSource inflaterSource;

    public MessageInflater(int kind, boolean noContextTakeover) {
        this.kind = kind;
        this.noContextTakeover = noContextTakeover;
        // Unlike OkHttp, no Inflater or InflaterSource is made here; both stay null until
        // assigned.
        this.deflatedBytes = new Buffer();
    }

    @Override
    public final void close() throws IOException {
        InflaterSource source = inflaterSource;
        inflaterSource = null;
        if (source != null) {
            source.close();
        } else if (inflater != null) {
            inflater.end();
        }
        inflater = null;
    }
}
