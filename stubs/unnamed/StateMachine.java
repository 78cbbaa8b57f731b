// Stand-in for the state machine a StateSource exposes (inlined, renamed).
package unnamed;

public interface StateMachine {
}
