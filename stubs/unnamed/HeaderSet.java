// Stand-in for okhttp3.Headers as built from a Headers.Builder (inlined OkHttp, renamed); same concept as Headers.
package unnamed;

public final class HeaderSet extends Headers {
    public HeaderSet(String[] namesAndValues) {
        super(namesAndValues);
    }
}
