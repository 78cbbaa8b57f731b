/*
 * Holds a checked form-filling result with value equality. Two results are equal when the base
 * part, form type, field list and missing-data list are all equal, and Field compares its six
 * members the same way. The lists are kept as passed in, so equality and hashes follow any later
 * change to them.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

// A checked form-filling result: the common part, the form type, the fields and missing data.
public final class FormResult implements DocumentResult {
    public final BaseResult base;
    public final String documentType;
    public final List<Field> fields;
    public final List<String> missingData;

    @SuppressWarnings("unchecked")
    public FormResult(BaseResult base, String documentType, List fields, List<String> missingData) {
        this.base = base;
        this.documentType = documentType;
        this.fields = fields;
        this.missingData = missingData;
    }

    @Override
    public BaseResult overview() {
        return base;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(other instanceof FormResult)) {
            return false;
        }
        FormResult o = (FormResult) other;
        return Objects.equals(base, o.base) && Objects.equals(documentType, o.documentType) && Objects.equals(fields, o.fields) && Objects.equals(missingData, o.missingData);
    }

    @Override
    public int hashCode() {
        // Hashes the same four members that equals compares, so equal results always hash equally.
        // Null members are allowed.
        return Objects.hash(base, documentType, fields, missingData);
    }

    // One form field: its label, the value to write (in Russian), an explanation, the Russian
    // source quotes, whether the user must supply it, and a note.
    public static final class Field {
        public final String label;
        public final String value;
        public final String explanation;
        public final List<String> sources;
        public final boolean needsUserAction;
        public final String note;

        public Field(String label, String value, String explanation, List<String> sources, boolean needsUserAction, String note) {
            this.label = label;
            this.value = value;
            this.explanation = explanation;
            this.sources = sources;
            this.needsUserAction = needsUserAction;
            this.note = note;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof Field)) {
                return false;
            }
            Field o = (Field) other;
            return Objects.equals(label, o.label) && Objects.equals(value, o.value) && Objects.equals(explanation, o.explanation)
                    && Objects.equals(sources, o.sources) && needsUserAction == o.needsUserAction && Objects.equals(note, o.note);
        }

        @Override
        public int hashCode() {
            // Covers all six members that equals compares, with the boolean boxed.
            return Objects.hash(label, value, explanation, sources, needsUserAction, note);
        }
    }
}
