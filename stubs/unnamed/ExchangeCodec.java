// Stand-in for okhttp3.internal.http.ExchangeCodec (inlined OkHttp): the codec knows its connection.
package unnamed;

/**
 * Unlike OkHttp's ExchangeCodec, which also writes requests and reads responses, this stub only
 * exposes the connection.
 */
public interface ExchangeCodec {
    Carrier getConnection();
}
