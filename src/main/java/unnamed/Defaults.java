/*
 * Holds shared static defaults: a counter signal created from zero and optional presence.
 */
package unnamed;

public abstract class Defaults {
    public static final CounterHolder initialSignal = SignalFactory.create(0);
    public static final Presence defaultPresence = Presence.OPTIONAL;
    // The single shared instance (CameraSpec.DEFAULT).
    public static final Defaults INSTANCE = new Defaults() {
    };

}
