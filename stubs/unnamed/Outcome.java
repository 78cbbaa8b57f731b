// Stand-in for kotlin.Result (inlined Kotlin stdlib, renamed): a value or a FailureResult.
package unnamed;

public final class Outcome {
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value instanceof FailureResult ? "Failure(" + ((FailureResult) value).failure + ")" : "Success(" + value + ")";
    }
}
