// Stand-in for Kotlin's string template builders (inlined Kotlin stdlib, renamed).
package unnamed;

public class Concat extends Strings {

    protected Concat() {
    }

    // prefix + first + middle + second, e.g. "fromIndex: 3 > toIndex: 2".
    public static String joinInts(int first, int second, String prefix, String middle) {
        return prefix + first + middle + second;
    }

    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
