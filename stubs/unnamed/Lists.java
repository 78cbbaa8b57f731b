// Stand-in for kotlin.collections.CollectionsKt / ArraysKt / SetsKt / MapsKt helpers (inlined Kotlin stdlib, renamed).
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

public class Lists {

    protected Lists() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return (List<T>) CameraUtils.listOf(elements);
    }

    public static <T> List<T> of(T[] elements) {
        return listOf(elements);
    }

    // A fixed-size list view of the array.
    public static <T> List<T> asList(T[] elements) {
        return Arrays.asList(elements);
    }

    public static <T> Set<T> setOf(T[] elements) {
        return (Set<T>) CameraUtils.setOf(elements);
    }

    public static <T> List<T> listOfSingle(T element) {
        return Collections.singletonList(element);
    }

    public static <T> Set<T> setOfSingle(T element) {
        return Collections.singleton(element);
    }

    // The non-null elements, in order.
    public static <T> ArrayList<T> filterNonNull(T[] elements) {
        ArrayList<T> list = new ArrayList<>();
        for (T element : elements) {
            if (element != null) {
                list.add(element);
            }
        }
        return list;
    }

    public static <T> List<T> listOfNotNull(T[] elements) {
        return filterNonNull(elements);
    }

    public static <T> ArrayList<T> fromArray(T[] elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    public static <T> ArrayList<T> ofArray(T[] elements) {
        return fromArray(elements);
    }

    public static <T> T first(Iterable<T> items) {
        Iterator<T> iterator = items.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException(items instanceof List ? "List is empty." : "Collection is empty.");
        }
        return iterator.next();
    }

    public static <T> T firstOrNull(Iterable<T> items) {
        Iterator<T> iterator = items.iterator();
        return iterator.hasNext() ? iterator.next() : null;
    }

    public static <T> ArrayList<T> plus(Collection<? extends T> first, Iterable<? extends T> second) {
        ArrayList<T> result = new ArrayList<>(first);
        for (T element : second) {
            result.add(element);
        }
        return result;
    }

    public static <T> Set<T> toSet(Iterable<? extends T> items) {
        // This stub always returns a new mutable LinkedHashSet, even for zero or one element,
        // whereas Kotlin's toSet returns emptySet() or a read-only single-element set for those
        // sizes.
        LinkedHashSet<T> set = new LinkedHashSet<>();
        for (T element : items) {
            set.add(element);
        }
        return set;
    }

    public static <T> List<T> unmodifiableCopy(Collection<? extends T> items) {
        return Collections.unmodifiableList(new ArrayList<T>(items));
    }

    public static <T> List<T> immutableCopy(Collection<? extends T> items) {
        return unmodifiableCopy(items);
    }

    // The size of a collection, or 10 for any other iterable (a capacity hint).
    public static int sizeOrDefault(Iterable<?> items) {
        return items instanceof Collection ? ((Collection<?>) items).size() : 10;
    }

    public static int sizeOf(Iterable<?> items) {
        return sizeOrDefault(items);
    }

    // A HashMap capacity that holds expectedSize entries without a resize.
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < 1073741824) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    // joinToString with Kotlin's defaults mask: bit 1 separator, 2 prefix, 4 postfix, 32 transform left out.
    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix, UnaryFunction transform, int defaultsMask) {
        // There are no limit or truncated arguments, so every element is always joined, as Kotlin
        // does with its default limit of -1. A null separator, prefix or postfix here also falls
        // back to the default, which Kotlin's non-null parameters never allow.
        if ((defaultsMask & 1) != 0 || separator == null) {
            separator = ", ";
        }
        if ((defaultsMask & 2) != 0 || prefix == null) {
            prefix = "";
        }
        if ((defaultsMask & 4) != 0 || postfix == null) {
            postfix = "";
        }
        if ((defaultsMask & 32) != 0) {
            transform = null;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        int count = 0;
        for (Object element : items) {
            if (++count > 1) {
                builder.append(separator);
            }
            if (transform != null) {
                builder.append((CharSequence) transform.invoke(element));
            } else if (element == null || element instanceof CharSequence) {
                builder.append((CharSequence) element);
            } else if (element instanceof Character) {
                builder.append(((Character) element).charValue());
            } else {
                builder.append(element.toString());
            }
        }
        builder.append(postfix);
        return builder.toString();
    }

    public static String join(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix, UnaryFunction transform, int defaultsMask) {
        return joinToString(items, separator, prefix, postfix, transform, defaultsMask);
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static void addSuppressed(Throwable target, Throwable suppressed) {
        if (target != suppressed) {
            target.addSuppressed(suppressed);
        }
    }

    // kotlin.ResultKt.throwOnFailure.
    public static void checkResult(Object result) {
        ResultHelper.throwOnFailure(result);
    }

    // The AE mode with this framework value, or null when there is none.
    public static AeModeValues toAeMode(int value) {
        for (Object mode : AeModeValues.ALL) {
            if (((AeModeValues) mode).value == value) {
                return (AeModeValues) mode;
            }
        }
        return null;
    }
}
