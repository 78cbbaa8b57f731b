// Stand-in for okhttp3.Headers as built from a Headers.Builder (inlined OkHttp, renamed); same concept as oz.
package unnamed;

public final class HeaderSet extends oz {
    public HeaderSet(String[] namesAndValues) {
        super(namesAndValues);
    }
}
