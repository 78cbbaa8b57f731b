// Stand-in for the hash-step helpers of Kotlin data-class hashCode (inlined Kotlin stdlib, renamed): (h + hash(x)) * m.
package unnamed;

public class HashCodes {

    protected HashCodes() {
    }

    public static int mix(int hash, int multiplier, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int mix(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int combine(int hash, int multiplier, Object value) {
        return mix(hash, multiplier, value);
    }

    public static int hashStep(int hash, int multiplier, Object value) {
        return mix(hash, multiplier, value);
    }

    public static int mixHash(int hash, int multiplier, Object value) {
        return mix(hash, multiplier, value);
    }

    public static int mixBooleanHash(int hash, int multiplier, boolean value) {
        return mix(hash, multiplier, value);
    }
}
