/*
 * Immutable value pairing a picker label with a language code. Two options are equal only when
 * both label and code match, and hashCode combines the same two fields as 31 times the label hash
 * plus the code hash.
 */
package unnamed;

// One entry of the app-language picker: the label shown on its button and the language code.
public final class LanguageOption {
    public final String label;
    public final String code;

    public LanguageOption(String label, String code) {
        this.label = label;
        this.code = code;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LanguageOption)) {
            return false;
        }
        LanguageOption option = (LanguageOption) other;
        // Both fields are dereferenced here and in hashCode, so neither may be null.
        return label.equals(option.label) && code.equals(option.code);
    }

    @Override
    public int hashCode() {
        return label.hashCode() * 31 + code.hashCode();
    }

    @Override
    public String toString() {
        return "LanguageOption(label=" + label + ", code=" + code + ")";
    }
}
