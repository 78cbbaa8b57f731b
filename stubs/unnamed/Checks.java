// Stand-in for kotlin.jvm.internal.Intrinsics and small kotlin ranges helpers (inlined Kotlin stdlib, renamed).
package unnamed;

import kotlin.UninitializedPropertyAccessException;

public class Checks {

    // A lateinit property was read before it was set.
    public static void fail(String propertyName) {
        throwUninitialized(propertyName);
    }

    public static void missing(String propertyName) {
        throwUninitialized(propertyName);
    }

    public static void uninitialized(String propertyName) {
        throwUninitialized(propertyName);
    }

    public static void failUninitialized(String propertyName) {
        throwUninitialized(propertyName);
    }

    public static void throwUninitialized(String propertyName) {
        UninitializedPropertyAccessException e = new UninitializedPropertyAccessException(
                "lateinit property " + propertyName + " has not been initialized");
        throw sanitizeStackTrace(e, Checks.class.getName());
    }

    // Null-safe equality.
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean equal(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean equalTo(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean matches(Object first, Object second) {
        return areEqual(first, second);
    }

    // start until endExclusive, as an inclusive span.
    public static IntSpan span(int start, int endExclusive) {
        if (endExclusive <= Integer.MIN_VALUE) {
            return IntSpan.EMPTY;
        }
        return new IntSpan(start, endExclusive - 1, 1);
    }

    // Index of the highest set bit; for a single-bit mask such as 64 this is 6.
    public static int log2(int value) {
        return 31 - Integer.numberOfLeadingZeros(value);
    }

    // Drops the frames up to and including the last one of className, so the trace starts at the caller.
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        if (last >= 0) {
            StackTraceElement[] rest = new StackTraceElement[trace.length - last - 1];
            System.arraycopy(trace, last + 1, rest, 0, rest.length);
            throwable.setStackTrace(rest);
        }
        return throwable;
    }

    public static <T extends Throwable> T stripStackTrace(T throwable, String className) {
        return sanitizeStackTrace(throwable, className);
    }

    // As the superclass of CertificateChainBuilder this is okhttp's CertificateChainCleaner: it returns the
    // chain a server presented, reduced to a chain of trust; the base keeps the presented order.
    public java.util.List buildCertificateChain(java.util.List chain, String hostname) {
        // okhttp's CertificateChainCleaner has no default; its cleaners check signatures up to a
        // trusted root and throw SSLPeerUnverifiedException, while this copies the list unchecked.
        return new java.util.ArrayList(chain);
    }
}
