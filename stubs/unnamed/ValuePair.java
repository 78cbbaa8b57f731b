// Stand-in for kotlin.Pair (inlined Kotlin stdlib, renamed).
package unnamed;

import java.io.Serializable;

public class ValuePair implements Serializable {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        ValuePair that = (ValuePair) other;
        return Checks.areEqual(first, that.first) && Checks.areEqual(second, that.second);
    }

    @Override
    public int hashCode() {
        return 31 * (first == null ? 0 : first.hashCode()) + (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
