// Stand-in for kotlin.ResultKt.createFailure (inlined Kotlin stdlib, renamed): failures are FailureResult.
package unnamed;

public final class ResultHelper {

    private ResultHelper() {
    }

    public static Object createFailure(Throwable cause) {
        return new FailureResult(cause);
    }

    // kotlin.ResultKt.throwOnFailure.
    public static void throwOnFailure(Object result) {
        if (result instanceof FailureResult) {
            Errors.<RuntimeException>sneakyThrow(((FailureResult) result).failure);
        }
    }
}
