// Stand-in for okhttp3.Call as a connection's failure report names it (inlined OkHttp).
package unnamed;

public interface Call {
}
