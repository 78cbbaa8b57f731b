package unnamed;

import kotlin.Unit;

/**
 * Clears state if it matches expected
 */
public final class ClearStateAction implements UnaryFunction {
    public final FrameResult expected;
    public final StateHolder target;

    public ClearStateAction(FrameResult expected, StateHolder target) {
        this.expected = expected;
        this.target = target;
    }

    @Override
    public final Object invoke(Object result) {
        // If current state matches expected, clear it
        StateHolder state = target;
        // Identity comparison: the holder is cleared only if it still refers to this exact
        // instance, so a newer value set meanwhile is kept.
        if (expected == state.current) {
            state.current = null;
        }
        return Unit.INSTANCE;
    }
}
