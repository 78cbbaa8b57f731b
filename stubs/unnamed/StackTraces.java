// Stand-in for kotlin.jvm.internal.Intrinsics.sanitizeStackTrace (inlined Kotlin stdlib, renamed); see Checks.
package unnamed;

public final class StackTraces extends Checks {

    private StackTraces() {
    }

    public static <T extends Throwable> T sanitize(T throwable, String className) {
        return sanitizeStackTrace(throwable, className);
    }
}
