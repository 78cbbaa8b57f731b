// Stand-in for kotlin.coroutines.Continuation as the completion of a state machine.
package unnamed;

public interface Resumable extends Continuation {
}
