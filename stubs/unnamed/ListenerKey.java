// Stand-in for camera-pipe's CameraId value class (inlined, renamed).
package unnamed;

public final class ListenerKey {
    public final String value;

    public ListenerKey(String value) {
        this.value = value;
    }

    public static String of(String value) {
        check(value);
        return value;
    }

    public static void check(String value) {
        if (value == null) {
            throw new NullPointerException("camera id");
        }
    }

    public static String idOf(Object id) {
        return id instanceof ListenerKey ? ((ListenerKey) id).value : String.valueOf(id);
    }

    public static String describe(String value) {
        return "CameraId-" + value;
    }

    public static String format(String value) {
        return describe(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ListenerKey && value.equals(((ListenerKey) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return describe(value);
    }
}
