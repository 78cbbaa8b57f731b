/*
 * Exposes a state machine together with whether its owner is active.
 */
package unnamed;

public interface StateSource
{
    StateMachine getStateMachine();

    boolean isActive();
}
