// Stand-in for kotlin.collections.AbstractMutableSet (inlined Kotlin stdlib, renamed): size comes from getSize().
package unnamed;

import java.util.AbstractSet;

public abstract class AbstractSetBase extends AbstractSet {

    // The argument is the Kotlin constructor marker and carries nothing.
    protected AbstractSetBase(int marker) {
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
