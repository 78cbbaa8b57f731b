// Stand-in for kotlin.text.StringsKt number parsing and equals(ignoreCase) (inlined Kotlin stdlib, renamed); see Strings.
package unnamed;

public final class NumberParser extends Strings {

    private NumberParser() {
    }

    public static Long parseLong(String text) {
        return toLongOrNull(text);
    }

    public static Number parse(String text) {
        return toLongOrNull(text);
    }

    // Device names compare without regard to case.
    public static boolean isDevice(String device, String name) {
        return device == null ? name == null : device.equalsIgnoreCase(name);
    }
}
