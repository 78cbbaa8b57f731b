// Stand-in for okhttp3.Request as a connection's call returns it (inlined OkHttp, renamed); Request is the request.
package unnamed;

public abstract class OutgoingRequest {
}
