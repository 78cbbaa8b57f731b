// Stand-in for Kotlin's require/check/error failure helpers (inlined Kotlin stdlib, renamed); see Errors.
package unnamed;

public final class Failures extends Errors {

    private Failures() {
    }

    // require(...) failed.
    public static void requireFailed(String message) {
        throw new IllegalArgumentException(message);
    }

    // check(...) failed.
    public static void checkFailed(String message) {
        throw new IllegalStateException(message);
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failConnection(String message) {
        throw new IllegalStateException(message);
    }

    // error(...) with a message built from the parts.
    public static void raise(Object... parts) {
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            message.append(part);
        }
        throw new IllegalStateException(message.toString());
    }
}
