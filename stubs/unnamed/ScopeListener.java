// Stand-in for the audio-restriction controller's event-bus listener (inlined, renamed): when a scope (camera graph)
// goes away, its restriction entry is dropped and the controller's listeners are told.
package unnamed;

import java.util.function.Consumer;

public final class ScopeListener implements Consumer<Object> {
    public final int kind;
    public final RestrictionController controller;

    public ScopeListener(int kind, RestrictionController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void accept(Object scope) {
        synchronized (controller.lock) {
            controller.states.remove(scope);
        }
        for (Object listener : controller.listeners) {
            if (listener instanceof Runnable) {
                ((Runnable) listener).run();
            }
        }
    }
}
