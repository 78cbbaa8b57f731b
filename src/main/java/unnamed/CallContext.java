package unnamed;

// The call a dispatched outcome belongs to.
public interface CallContext {
}
