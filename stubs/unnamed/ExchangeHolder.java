// Stand-in for okhttp3.internal.http.ExchangeCodec (inlined OkHttp, renamed): the codec knows its connection.
package unnamed;

public interface ExchangeHolder {
    RequestCall getConnection();
}
