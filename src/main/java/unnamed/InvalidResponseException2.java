package unnamed;

// An assistant reply that does not have the expected envelope or result shape.
public final class InvalidResponseException2 extends Exception {
    public InvalidResponseException2() {
        super("Invalid assistant response.");
    }
}
