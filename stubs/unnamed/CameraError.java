// Stand-in for camera-pipe CameraError: an error code of an open camera, with its name.
package unnamed;

public final class CameraError {
    public static final int ERROR_UNDETERMINED = 0;
    public static final int ERROR_CAMERA_IN_USE = 1;
    public static final int ERROR_CAMERA_LIMIT_EXCEEDED = 2;
    public static final int ERROR_CAMERA_DISABLED = 3;
    public static final int ERROR_CAMERA_DEVICE = 4;
    public static final int ERROR_CAMERA_SERVICE = 5;
    public static final int ERROR_CAMERA_DISCONNECTED = 6;
    public static final int ERROR_ILLEGAL_ARGUMENT_EXCEPTION = 7;
    public static final int ERROR_SECURITY_EXCEPTION = 8;
    public static final int ERROR_GRAPH_CONFIG = 9;
    public static final int ERROR_DO_NOT_DISTURB_ENABLED = 10;
    public static final int ERROR_UNKNOWN_EXCEPTION = 11;
    public static final int ERROR_CAMERA_OPENER = 12;
    public static final int ERROR_CAMERA_CLOSED = 13;

    private static final String[] NAMES = {
            "ERROR_UNDETERMINED", "ERROR_CAMERA_IN_USE", "ERROR_CAMERA_LIMIT_EXCEEDED", "ERROR_CAMERA_DISABLED",
            "ERROR_CAMERA_DEVICE", "ERROR_CAMERA_SERVICE", "ERROR_CAMERA_DISCONNECTED",
            "ERROR_ILLEGAL_ARGUMENT_EXCEPTION", "ERROR_SECURITY_EXCEPTION", "ERROR_GRAPH_CONFIG",
            "ERROR_DO_NOT_DISTURB_ENABLED", "ERROR_UNKNOWN_EXCEPTION", "ERROR_CAMERA_OPENER", "ERROR_CAMERA_CLOSED"
    };

    public final int code;

    public CameraError(int code) {
        this.code = code;
    }

    public static String nameOf(int code) {
        return code >= 0 && code < NAMES.length ? NAMES[code] : "UNKNOWN-" + code;
    }

    public static String describe(int code) {
        return "CameraError(" + nameOf(code) + ")";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CameraError && ((CameraError) other).code == code;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        return describe(code);
    }
}
