// Stand-in for okhttp's EventListener.Factory of EventListener.NONE (inlined OkHttp).
package unnamed;

/**
 * This stub has no create method, unlike OkHttp's EventListener.Factory, whose create(call) gives
 * a listener for each call.
 */
public final class EventListenerFactory {
}
