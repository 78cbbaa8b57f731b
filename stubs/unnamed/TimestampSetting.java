// Stand-in for CameraX's timestamp-base setting of an output surface (inlined, renamed).
package unnamed;

public final class TimestampSetting {
    public final int base;

    public TimestampSetting(int base) {
        this.base = base;
    }
}
