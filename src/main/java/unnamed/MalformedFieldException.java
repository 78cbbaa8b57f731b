package unnamed;

// An assistant result field has a type the summary cannot render.
public final class MalformedFieldException extends Exception {
    public MalformedFieldException() {
        super("Malformed assistant result field.");
    }
}
