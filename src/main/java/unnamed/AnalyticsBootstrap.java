/*
 * Registers a DispatchCallback, wrapped in a ListenerWrapper, with the registry's listeners on a
 * DirectExecutor once, when the class loads.
 */
package unnamed;

public abstract class AnalyticsBootstrap {
    public static volatile CameraQuirks sharedHandle;

    static {
        CallbackRegistry registry = CallbackRegistry.INSTANCE;
        DirectExecutor executor = DirectExecutor.getInstance();
        DispatchCallback callback = new DispatchCallback(1);
        ListenerWrapper wrapper = new ListenerWrapper(1, callback);
        registry.listeners.register(executor, wrapper);
    }
}
