// Stand-in for a settled-result helper: of(value, true) wraps a value as a completed result.
package unnamed;

public final class SettledResult {
    public final Object value;
    public final boolean done;

    public SettledResult(Object value, boolean done) {
        this.value = value;
        this.done = done;
    }

    public static SettledResult of(Object value, boolean done) {
        return new SettledResult(value, done);
    }
}
