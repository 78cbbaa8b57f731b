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

    public static String withPrefixAndSuffix(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    // The builder's text with first and second appended.
    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
