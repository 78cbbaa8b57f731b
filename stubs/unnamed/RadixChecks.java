// Stand-in for kotlin.text.CharsKt.checkRadix (inlined Kotlin stdlib, renamed).
package unnamed;

public final class RadixChecks {

    private RadixChecks() {
    }

    // Accepts 2 to 36 inclusive and returns the radix.
    public static int checkRadix(int radix) {
        if (radix < 2 || radix > 36) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntSpan(2, 36, 1));
        }
        return radix;
    }
}
