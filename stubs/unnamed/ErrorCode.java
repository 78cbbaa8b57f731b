// Stand-in for okhttp3.internal.http2.ErrorCode (inlined OkHttp): the codes this app sends.
package unnamed;

/**
 * With only two constants, values() and ordinal() differ from OkHttp's ErrorCode, which lists
 * every HTTP/2 code starting with NO_ERROR.
 */
public enum ErrorCode {
    PROTOCOL_ERROR(1),
    CANCEL(8);

    public final int httpCode;

    ErrorCode(int httpCode) {
        this.httpCode = httpCode;
    }
}
