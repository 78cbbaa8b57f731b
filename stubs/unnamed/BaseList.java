// Stand-in for kotlin.collections.AbstractList (inlined Kotlin stdlib, renamed): size comes from getSize().
package unnamed;

import java.util.AbstractList;

public abstract class BaseList extends AbstractList {

    // The argument is the Kotlin constructor marker and carries nothing.
    protected BaseList(int marker) {
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
