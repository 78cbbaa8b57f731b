package unnamed;

// The outcome of a dispatched call: CallSuccess or CallFailure.
public interface CallOutcome {
}
