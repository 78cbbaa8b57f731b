// Stand-in for the NullPointerException Kotlin throws when a value it relied on is null (inlined, renamed).
package unnamed;

public final class InvariantViolation extends NullPointerException {

    public InvariantViolation() {
        super();
    }

    public InvariantViolation(String message) {
        super(message);
    }
}
