// Stand-in for a lifecycle event sent through the camera event relay (inlined, renamed).
package unnamed;

public final class RelayEvent {
    public final int code;
    public final Object payload;

    public RelayEvent(int code, Object payload) {
        this.code = code;
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "RelayEvent(" + code + ", " + payload + ")";
    }
}
