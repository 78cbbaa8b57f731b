/*
 * Supplies overview() by casting common() to BaseResult. An implementation whose common part is
 * not a BaseResult throws ClassCastException there.
 */
package unnamed;

// A checked document explanation.
public interface Explanation extends DocumentResult {
    ExplanationCommon common();

    @Override
    default BaseResult overview() {
        return (BaseResult) common();
    }
}
