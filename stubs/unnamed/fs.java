// Stand-in for okhttp3.internal.http2.ErrorCode (inlined OkHttp, renamed fs): the codes this app sends.
package unnamed;

public enum fs {
    PROTOCOL_ERROR(1),
    CANCEL(8);

    public final int httpCode;

    fs(int httpCode) {
        this.httpCode = httpCode;
    }
}
