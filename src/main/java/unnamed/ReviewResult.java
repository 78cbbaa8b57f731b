/*
 * Supplies overview by casting getCommon's value, so a ReviewCommon that is not a BaseResult
 * throws ClassCastException.
 */
package unnamed;

// A checked submission review.
public interface ReviewResult extends DocumentResult {
    ReviewCommon getCommon();

    @Override
    default BaseResult overview() {
        return (BaseResult) getCommon();
    }
}
