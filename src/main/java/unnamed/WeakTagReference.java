package unnamed;

import java.lang.ref.WeakReference;

/**
 * Weak reference with attached tag
 */
public final class WeakTagReference extends WeakReference<ExchangeCall> {
    /**
     * The tag is held strongly and stays readable after the call is collected.
     */
    public final Object tag;

    public WeakTagReference(ExchangeCall call, Object tag) {
        super(call);
        this.tag = tag;
    }
}
