// Stand-in for kotlin.ranges.IntRange / IntProgression (inlined Kotlin stdlib, renamed).
package unnamed;

import java.util.Iterator;

public class IntSpan implements Iterable<Integer> {
    public static final IntSpan EMPTY = new IntSpan(1, 0, 1);

    public final int first;
    public final int last;
    public final int step;

    // Inclusive from first to last; last is moved back so that it is reached in whole steps.
    public IntSpan(int first, int last, int step) {
        // Kotlin also rejects Int.MIN_VALUE as a step; this stub accepts it.
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = first;
        this.step = step;
        this.last = lastReached(first, last, step);
    }

    private static int lastReached(int first, int last, int step) {
        if (step > 0) {
            if (first >= last) {
                return last;
            }
            return last - (int) (((long) last - first) % step);
        }
        if (first <= last) {
            return last;
        }
        return last + (int) (((long) first - last) % -step);
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntRangeIterator(first, last, step);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IntSpan)) {
            return false;
        }
        IntSpan that = (IntSpan) other;
        return (isEmpty() && that.isEmpty()) || (first == that.first && last == that.last && step == that.step);
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : 31 * (31 * first + last) + step;
    }

    @Override
    public String toString() {
        return step > 0 ? first + ".." + last + (step != 1 ? " step " + step : "") : first + " downTo " + last + " step " + -step;
    }
}
