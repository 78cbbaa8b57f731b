// Stand-in for kotlin.jvm.internal.Ref.IntRef whose slot the caller names index (inlined Kotlin stdlib, renamed).
package unnamed;

import java.io.Serializable;

public final class IndexHolder implements Serializable {
    public int index;

    @Override
    public String toString() {
        return String.valueOf(index);
    }
}
