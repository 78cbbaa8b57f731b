// Stand-in for a settled-result helper (obfuscated ul): a(value, true) wraps a value as a completed result.
package unnamed;

public final class ul {
    public final Object value;
    public final boolean done;

    public ul(Object value, boolean done) {
        this.value = value;
        this.done = done;
    }

    public static ul a(Object value, boolean done) {
        return new ul(value, done);
    }
}
