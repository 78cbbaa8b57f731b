// Stand-in for okhttp3.Request (inlined OkHttp): a = url, b = method, d = headers; d() = newBuilder.
package unnamed;

import java.net.URI;

public final class Request extends OutgoingRequest {
    public final URI a;
    public final String b;
    public final Headers d;

    public Request(j4 builder) {
        if (builder.T == null) {
            throw new IllegalStateException("url == null");
        }
        this.a = (URI) builder.T;
        this.b = (String) builder.R;
        this.d = ChannelHelpersKt.buildHeaders((KeyValueList) builder.U);
    }

    public final j4 d() {
        j4 builder = new j4(8);
        builder.T = a;
        builder.R = b;
        builder.U = ChannelHelpersKt.newHeadersBuilder((HeaderSet) d);
        return builder;
    }

    @Override
    public final String toString() {
        return "Request{method=" + b + ", url=" + a + "}";
    }
}
