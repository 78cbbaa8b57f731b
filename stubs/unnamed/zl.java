// Obfuscated string template builders (inlined Kotlin stdlib); see Concat.
package unnamed;

public final class zl extends Concat {

    private zl() {
    }

    public static String g(int first, int second, String prefix, String middle) {
        return joinInts(first, second, prefix, middle);
    }

    public static String h(int value, String prefix) {
        return prefix + value;
    }

    public static String i(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String k(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
