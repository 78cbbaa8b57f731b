// Stand-in for okhttp's hex digit parsing used by URL percent-decoding (inlined OkHttp, renamed).
package unnamed;

public final class HttpDate {
    private HttpDate() {
    }

    // The value of a hex digit, or -1.
    public static int digit(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        return -1;
    }
}
