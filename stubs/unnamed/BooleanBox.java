// Stand-in for kotlin.jvm.internal.Ref.BooleanRef (inlined Kotlin stdlib, renamed).
package unnamed;

import java.io.Serializable;

public class BooleanBox implements Serializable {
    public boolean value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
