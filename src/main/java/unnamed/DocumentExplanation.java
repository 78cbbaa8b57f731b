/*
 * Value type for an explanation of a document: a shared ExplanationCommon, the document type and
 * issuer text, and lists of user actions, money items, dates, attention points and unclear or
 * missing points. All fields are set once in the constructor. equals and hashCode cover all eight
 * fields, so two explanations with equal contents behave as one key in a hash map. The lists are
 * stored as given, so later changes a caller makes to them show up here and change the hash.
 */
package unnamed;

import java.util.ArrayList;

public final class DocumentExplanation implements Explanation {
    public final ExplanationCommon common;
    public final String documentTypeNative;
    public final String issuerNative;
    public final ArrayList userActionsNative;
    public final ArrayList money;
    public final ArrayList dates;
    public final ArrayList attentionPoints;
    public final ArrayList unclearOrMissingNative;

    /**
     * No field is checked for null, but equals and hashCode call methods on every field, so each
     * must be non-null for them to work.
     */
    public DocumentExplanation(ExplanationCommon common, String documentTypeNative, String issuerNative, ArrayList userActionsNative, ArrayList money, ArrayList dates, ArrayList attentionPoints, ArrayList unclearOrMissingNative) {
        this.common = common;
        this.documentTypeNative = documentTypeNative;
        this.issuerNative = issuerNative;
        this.userActionsNative = userActionsNative;
        this.money = money;
        this.dates = dates;
        this.attentionPoints = attentionPoints;
        this.unclearOrMissingNative = unclearOrMissingNative;
    }

    @Override
    public final ExplanationCommon common() {
        return this.common;
    }

    @Override
    public final boolean equals(Object other) {
        // Fields are compared in declaration order, and the first mismatch returns false; the
        // lists compare element by element, in order.
        if (this == other) {
            return true;
        }
        if (!(other instanceof DocumentExplanation)) {
            return false;
        }
        DocumentExplanation otherDoc = (DocumentExplanation)other;
        if (!this.common.equals(otherDoc.common)) {
            return false;
        }
        if (!this.documentTypeNative.equals(otherDoc.documentTypeNative)) {
            return false;
        }
        if (!this.issuerNative.equals(otherDoc.issuerNative)) {
            return false;
        }
        if (!this.userActionsNative.equals(otherDoc.userActionsNative)) {
            return false;
        }
        if (!this.money.equals(otherDoc.money)) {
            return false;
        }
        if (!this.dates.equals(otherDoc.dates)) {
            return false;
        }
        if (!this.attentionPoints.equals(otherDoc.attentionPoints)) {
            return false;
        }
        return this.unclearOrMissingNative.equals(otherDoc.unclearOrMissingNative);
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier hash chain over all eight fields, in the same order as equals.
        // Closeables.hashStep handles the two string fields, and each list's hash is added before
        // the total is multiplied by 31.
        int h = Closeables.hashStep(Closeables.hashStep(this.common.hashCode() * 31, 31, this.documentTypeNative), 31, this.issuerNative);
        h = (this.userActionsNative.hashCode() + h) * 31;
        h = (this.money.hashCode() + h) * 31;
        h = (this.dates.hashCode() + h) * 31;
        h = (this.attentionPoints.hashCode() + h) * 31;
        return this.unclearOrMissingNative.hashCode() + h;
    }

    public final String toString() {
        return "DocumentExplanation(common=" + this.common + ", documentTypeNative=" + this.documentTypeNative + ", issuerNative=" + this.issuerNative + ", userActionsNative=" + this.userActionsNative + ", money=" + this.money + ", dates=" + this.dates + ", attentionPoints=" + this.attentionPoints + ", unclearOrMissingNative=" + this.unclearOrMissingNative + ")";
    }
}
