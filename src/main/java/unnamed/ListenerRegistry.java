package unnamed;

import java.util.LinkedHashMap;

public final class ListenerRegistry {
    public final Object lock = new Object();
    public final LinkedHashMap withLinkedHashMap = new LinkedHashMap();

    /**
     * The lookup runs under the lock and the send runs outside it, so a slow channel never holds
     * the lock. Unknown keys are ignored.
     */
    public final void dispatch(int id, String key, boolean value) {
        key.getClass();
        ListenerEntry entry;
        synchronized (this.lock) {
            entry = (ListenerEntry) this.withLinkedHashMap.get(new ListenerKey(key));
        }
        if (entry == null) {
            return;
        }
        entry.channel.send(new DispatchEvent(id, value));
    }
}
