/*
 * Immutable value holding a status, titleNative and explanationNative texts, and a sourceRu text.
 * Equality, hashing and the string form all work field by field.
 */
package unnamed;

public final class DocumentSubmissionCheck {
    public final String status;
    public final String titleNative;
    public final String explanationNative;
    public final String sourceRu;

    public DocumentSubmissionCheck(String status, String titleNative, String explanationNative, String sourceRu) {
        this.status = status;
        this.titleNative = titleNative;
        this.explanationNative = explanationNative;
        this.sourceRu = sourceRu;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DocumentSubmissionCheck) {
                DocumentSubmissionCheck documentSubmissionCheck = (DocumentSubmissionCheck) obj;
                // All four fields are compared with equals, so a null field on this object throws
                // NullPointerException, while a null field only on the other object just yields
                // false.
                return this.status.equals(documentSubmissionCheck.status) && this.titleNative.equals(documentSubmissionCheck.titleNative) && this.explanationNative.equals(documentSubmissionCheck.explanationNative) && this.sourceRu.equals(documentSubmissionCheck.sourceRu);
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Chains the field hashes in declaration order with multiplier 31 through
        // Closeables.mixHash and adds sourceRu's hash last. status and sourceRu are dereferenced
        // directly, so they must be non-null.
        return this.sourceRu.hashCode() + Closeables.mixHash(Closeables.mixHash(this.status.hashCode() * 31, 31, this.titleNative), 31, this.explanationNative);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DocumentSubmissionCheck(status=");
        sb.append(this.status);
        sb.append(", titleNative=");
        sb.append(this.titleNative);
        sb.append(", explanationNative=");
        sb.append(this.explanationNative);
        sb.append(", sourceRu=");
        sb.append(this.sourceRu);
        sb.append(")");
        return sb.toString();
    }
}
