// Stand-in for kotlinx.coroutines DebugStrings.toDebugString (name@hash of a continuation).
package unnamed;

public final class ToStringUtils {

    private ToStringUtils() {
    }

    public static String safeToString(Object value) {
        if (value instanceof DispatchedContinuation) {
            return value.toString();
        }
        String hash = Integer.toHexString(System.identityHashCode(value));
        try {
            return value + "@" + hash;
        } catch (Throwable failure) {
            return value.getClass().getName() + "@" + hash;
        }
    }
}
