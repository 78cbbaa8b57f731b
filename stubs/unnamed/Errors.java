// Stand-in for Kotlin's require/check/error failure helpers (inlined Kotlin stdlib, renamed).
package unnamed;

import java.io.IOException;

public class Errors {

    protected Errors() {
    }

    // Kotlin error(message).
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    // Kotlin require(false) { message }.
    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    // Kotlin require(false) { message + value }.
    public static void throwIllegalArgument(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    // Kotlin checkNotNull failure.
    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    // A protocol error is an IOException, thrown unchecked-ly as Kotlin code does.
    public static void failProtocol(String message) {
        Errors.<RuntimeException>sneakyThrow(new IOException(message));
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
