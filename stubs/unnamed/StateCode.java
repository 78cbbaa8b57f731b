// Stand-in for camera-pipe's OutputStatus-like result code (inlined, renamed).
package unnamed;

public final class StateCode {
    public final int code;

    public StateCode(int code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StateCode && ((StateCode) other).code == code;
    }

    @Override
    public int hashCode() {
        return code;
    }
}
