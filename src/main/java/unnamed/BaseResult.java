/*
 * Carries the fields shared by every result, with value equality, so two results built from equal
 * contents compare equal and hash the same.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

// The fields every document result has: status (ok, partial or unreadable), the plain summary,
// next steps, whether the assistant needs more input, and its clarifying question.
public final class BaseResult implements ExplanationCommon, ReviewCommon {
    public final String status;
    public final String summary;
    public final List<String> nextSteps;
    public final boolean needsInput;
    public final String clarification;

    public BaseResult(String status, String summary, List<String> nextSteps, boolean needsInput, String clarification) {
        this.status = status;
        this.summary = summary;
        this.nextSteps = nextSteps;
        this.needsInput = needsInput;
        this.clarification = clarification;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false without touching any field.
        if (!(other instanceof BaseResult)) {
            return false;
        }
        BaseResult o = (BaseResult) other;
        // Objects.equals counts two null fields as equal. nextSteps is compared with List.equals,
        // so the same steps in another order make the results differ.
        return Objects.equals(status, o.status) && Objects.equals(summary, o.summary) && Objects.equals(nextSteps, o.nextSteps)
                && needsInput == o.needsInput && Objects.equals(clarification, o.clarification);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the five fields equals compares, so equal results always land in the same
        // hash bucket.
        return Objects.hash(status, summary, nextSteps, needsInput, clarification);
    }
}
