/*
 * Small value type for an error code, with shared instances for codes 0, 1 and 2. Equality and
 * hashCode depend only on code, so new StateError(1) equals KNOWN_ERROR. toString always shows
 * cause=null.
 */
package unnamed;

public final class StateError {
    public static final StateError NO_ERROR = new StateError(0);
    public static final StateError KNOWN_ERROR = new StateError(1);
    public static final StateError OTHER_ERROR = new StateError(2);

    public final int code;

    public StateError(int code) {
        this.code = code;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StateError)) {
            return false;
        }
        StateError other = (StateError) obj;
        return code == other.code;
    }

    @Override
    public final int hashCode() {
        return (code ^ 1000003) * 1000003;
    }

    @Override
    public final String toString() {
        return "StateError{code=" + code + ", cause=null}";
    }
}
