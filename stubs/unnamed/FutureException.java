// Stand-in for the futures' stackless failure throwable; kind 0 = failure marker, 1 = completer collected.
package unnamed;

public class FutureException extends Throwable {
    public final int kind;

    public FutureException(int kind, String message) {
        super(message);
        this.kind = kind;
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
