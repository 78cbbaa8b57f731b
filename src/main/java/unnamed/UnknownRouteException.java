/*
 * Carries no message and no cause; only the stack trace locates the branch.
 */
package unnamed;

// A value reached a branch that does not exist for it (an enum constant added without a case).
public final class UnknownRouteException extends RuntimeException {
    public UnknownRouteException() {
        super();
    }
}
