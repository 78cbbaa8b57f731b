// Stand-in for kotlin.jvm.internal.Ref.IntRef (inlined Kotlin stdlib, renamed).
package unnamed;

import java.io.Serializable;

public class IntBox implements Serializable {
    public int value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
