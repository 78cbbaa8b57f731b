// Stand-in for okhttp3.Request (inlined OkHttp) with its Builder.
package unnamed;

import java.net.URI;

public final class Request extends OutgoingRequest {
    public final URI url;
    public final String method;
    public final Headers headers;

    public Request(Builder builder) {
        if (builder.url == null) {
            throw new IllegalStateException("url == null");
        }
        this.url = builder.url;
        this.method = builder.method;
        this.headers = ChannelHelpersKt.buildHeaders(builder.headers);
    }

    public final Builder newBuilder() {
        Builder builder = new Builder();
        builder.url = url;
        builder.method = method;
        builder.headers = ChannelHelpersKt.newHeadersBuilder((HeaderSet) headers);
        return builder;
    }

    @Override
    public final String toString() {
        return "Request{method=" + method + ", url=" + url + "}";
    }

    /**
     * Builder exposes url, method and headers as plain fields and holds no body;
     * okhttp3.Request.Builder sets them through methods such as url(), get() and post(body), and
     * its Request carries that body.
     */
    public static final class Builder {
        public String method = "GET";
        public URI url;
        public KeyValueList headers = new KeyValueList(0);

        // Replaces any value of that name.
        public final Builder header(String name, String value) {
            ChannelHelpersKt.checkHeaderName(name);
            ChannelHelpersKt.checkHeaderValue(value, name);
            headers.removeByKey(name);
            ChannelHelpersKt.addHeader(headers, name, value);
            return this;
        }
    }
}
