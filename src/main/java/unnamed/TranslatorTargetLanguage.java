/*
 * Immutable value type for a translation target language, with equality, hashing and toString
 * covering all four fields.
 */
package unnamed;

public final class TranslatorTargetLanguage {
    public final String code;
    public final String name;
    public final String nativeName;
    public final boolean liveSupported;

    public TranslatorTargetLanguage(String code, String name, String nativeName, boolean liveSupported) {
        this.code = code;
        this.name = name;
        this.nativeName = nativeName;
        this.liveSupported = liveSupported;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TranslatorTargetLanguage)) return false;
        TranslatorTargetLanguage that = (TranslatorTargetLanguage) other;
        // Strings are compared with equals, so a null code, name or nativeName on this object
        // throws NullPointerException.
        return code.equals(that.code)
                && name.equals(that.name)
                && nativeName.equals(that.nativeName)
                && liveSupported == that.liveSupported;
    }

    @Override
    public int hashCode() {
        // Chains code, name and nativeName through HashCodes.mix with multiplier 31, then adds the
        // boolean's hash: 1231 for true and 1237 for false.
        int result = HashCodes.mix(HashCodes.mix(code.hashCode() * 31, 31, name), 31, nativeName);
        return Boolean.hashCode(liveSupported) + result;
    }

    @Override
    public String toString() {
        return "TranslatorTargetLanguage(code=" + code +
                ", name=" + name +
                ", nativeName=" + nativeName +
                ", liveSupported=" + liveSupported + ")";
    }
}
