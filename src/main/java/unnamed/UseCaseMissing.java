/*
 * Value type that names the required use cases and the feature that requires them, with equality,
 * hashing and toString over both fields.
 */
package unnamed;

public final class UseCaseMissing implements UseCaseIssue {
    public final String requiredUseCases;
    public final AbstractBase featureRequiring;

    public UseCaseMissing(String requiredUseCases, AbstractBase featureRequiring)
    {
        this.requiredUseCases = requiredUseCases;
        this.featureRequiring = featureRequiring;
    }

    public final boolean equals(Object obj)
    {
        // The same reference returns true at once. Otherwise both fields must match, the strings
        // by equals and the features by Checks.areEqual.
        if (this != obj) {
            if (!(obj instanceof UseCaseMissing)) {
                return false;
            }

            UseCaseMissing other = (UseCaseMissing)obj;
            if (this.requiredUseCases.equals(other.requiredUseCases)) {
                return Checks.areEqual(this.featureRequiring, other.featureRequiring);
            }
            return false;
        }
        return true;
    }

    public final int hashCode()
    {
        // Both fields are dereferenced, so a null in either makes hashCode throw
        // NullPointerException.
        int result = 31*this.requiredUseCases.hashCode();
        return result + this.featureRequiring.hashCode();
    }

    public final String toString()
    {
        StringBuilder sb = new StringBuilder("UseCaseMissing(requiredUseCases=");
        sb.append(this.requiredUseCases);
        sb.append(", featureRequiring=");
        sb.append(this.featureRequiring);
        sb.append(")");
        return sb.toString();
    }
}
