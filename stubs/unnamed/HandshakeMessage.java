// Stand-in for okhttp3.MediaType (inlined OkHttp, renamed): "type/subtype" with parameter names and values.
package unnamed;

public final class HandshakeMessage {
    private static final String TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)";
    private static final String QUOTED = "\"([^\"]*)\"";
    public static final PatternMatcher typePattern = new PatternMatcher(TOKEN + "/" + TOKEN);
    public static final PatternMatcher parameterPattern = new PatternMatcher(";\\s*(?:" + TOKEN + "=(?:" + TOKEN + "|" + QUOTED + "))?");

    public final String mediaType;
    public final String type;
    public final String subtype;
    public final String[] parameterNamesAndValues;

    public HandshakeMessage(String mediaType, String type, String subtype, String[] parameterNamesAndValues) {
        this.mediaType = mediaType;
        this.type = type;
        this.subtype = subtype;
        this.parameterNamesAndValues = parameterNamesAndValues;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof HandshakeMessage && ((HandshakeMessage) other).mediaType.equals(mediaType);
    }

    @Override
    public final int hashCode() {
        return mediaType.hashCode();
    }

    @Override
    public final String toString() {
        return mediaType;
    }
}
