/*
 * Holds one review result for a submitted document: the shared review data, a document type, a
 * verification scope, a list of checks and a list of missing or unclear items. Equality and
 * hashing cover all five fields, and toString prints each field by name.
 */
package unnamed;

import java.util.ArrayList;

public final class DocumentSubmissionReview implements ReviewResult {
    
    public final ReviewCommon common;
    public final String documentTypeNative;
    public final String verificationScopeNative;
    public final ArrayList checks;
    public final ArrayList missingOrUnclearNative;

    /**
     * Stores both lists by reference without copying them. Later changes a caller makes to those
     * lists show up here, including in equals and hashCode.
     */
    public DocumentSubmissionReview(
            ReviewCommon common, 
            String documentTypeNative, 
            String verificationScopeNative, 
            ArrayList checks, 
            ArrayList missingOrUnclearNative
            ) {
        this.common = common;
        this.documentTypeNative = documentTypeNative;
        this.verificationScopeNative = verificationScopeNative;
        this.checks = checks;
        this.missingOrUnclearNative = missingOrUnclearNative;
    }

    @Override
    public ReviewCommon getCommon() {
        return common;
    }

    @Override
    public boolean equals(Object object) {
        // The same reference is equal at once. Otherwise the other object must be this class, and
        // each field must match by its own equals. Every field must be non-null, because equals
        // and hashCode call methods on each field without a null check.
        if (this != object) {
            if (!(object instanceof DocumentSubmissionReview)) {
                return false;
            }
            else {
                DocumentSubmissionReview other = (DocumentSubmissionReview) object;
                if (common.equals(other.common) && 
                        documentTypeNative.equals(other.documentTypeNative) && 
                        verificationScopeNative.equals(other.verificationScopeNative) &&
                        checks.equals(other.checks) && 
                        missingOrUnclearNative.equals(other.missingOrUnclearNative)
                        ) {
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the hash of common and folds in the two strings through HashCodes.combine,
        // passing 31 as the multiplier. Then the checks hash is added and the sum multiplied by
        // 31, and the hash of the last list is added.
        int hash = this.common.hashCode();
        hash = HashCodes.combine(hash * 31, 31, this.documentTypeNative);
        hash = HashCodes.combine(hash, 31, this.verificationScopeNative);
        hash = (hash + this.checks.hashCode()) * 31;
        hash = hash + this.missingOrUnclearNative.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return "DocumentSubmissionReview(" + 
                "common=" + this.common + 
                ", documentTypeNative=" + this.documentTypeNative + 
                ", verificationScopeNative=" + this.verificationScopeNative + 
                ", checks=" + this.checks + 
                ", missingOrUnclearNative=" + this.missingOrUnclearNative + 
                ')';
    }
}
