/*
 * Immutable value pairing a supported flag and an integer index with an Android Range and a
 * Rational step, with equality, hashing and a string form over all four.
 */
package unnamed;

import android.util.Range;
import android.util.Rational;

public final class EvCompValue {
    public final boolean supported;
    public final int index;
    public final Range range;
    public final Rational step;

    public EvCompValue(boolean supported, int index, Range range, Rational step) {
        this.supported = supported;
        this.index = index;
        this.range = range;
        this.step = step;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EvCompValue) {
                EvCompValue evCompValue = (EvCompValue) obj;
                // range and step are compared with equals, so they must be non-null on this
                // object.
                return this.supported == evCompValue.supported && this.index == evCompValue.index && this.range.equals(evCompValue.range) && this.step.equals(evCompValue.step);
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes ((h(supported)*31 + index)*31 + h(range))*31 + h(step). For example, supported
        // true gives 1231, and with index 2 that is 1231*31 + 2 = 38163 before range is added.
        return this.step.hashCode() + ((this.range.hashCode() + ((Integer.hashCode(this.index) + (Boolean.hashCode(this.supported) * 31)) * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EvCompValue(supported=");
        sb.append(this.supported);
        sb.append(", index=");
        sb.append(this.index);
        sb.append(", range=");
        sb.append(this.range);
        sb.append(", step=");
        sb.append(this.step);
        sb.append(")");
        return sb.toString();
    }
}
