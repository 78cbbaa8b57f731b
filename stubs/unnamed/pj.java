// Stand-in for kotlin.collections.CollectionsKt.addAll(Collection, Iterable) (inlined Kotlin stdlib, renamed pj).
package unnamed;

import java.util.Collection;

public final class pj {
    private pj() {
    }

    public static boolean y(Iterable elements, Collection destination) {
        if (elements instanceof Collection) {
            return destination.addAll((Collection) elements);
        }
        boolean changed = false;
        for (Object element : elements) {
            if (destination.add(element)) {
                changed = true;
            }
        }
        return changed;
    }
}
