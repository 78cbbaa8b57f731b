/*
 * The constructor clones the array, so later writes to the caller's array do not change the list;
 * AbstractList rejects add and set.
 */
package unnamed;

import java.util.AbstractList;

// The entries of AccessStatus as a read-only list, in declaration order.
public final class AccessStatusSet extends AbstractList<AccessStatus> {
    private final AccessStatus[] entries;

    public AccessStatusSet(AccessStatus[] entries) {
        this.entries = entries.clone();
    }

    @Override
    public AccessStatus get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
