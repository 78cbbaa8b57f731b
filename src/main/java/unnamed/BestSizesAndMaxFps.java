/*
 * Immutable holder for two size lists and three maximum frame rates. equals and hashCode compare
 * and mix all five fields, so two instances built from equal lists and rates are interchangeable
 * as values. bestSizes is dereferenced directly in both methods, while bestSizesForStreamUseCase
 * may be null.
 */
package unnamed;

import java.util.List;

public final class BestSizesAndMaxFps {
    public final List bestSizes;
    /**
     * May be null: hashCode maps null to 0, and equals compares it through Checks.areEqual instead
     * of calling equals on it.
     */
    public final List bestSizesForStreamUseCase;
    public final int maxFpsForBestSizes;
    public final int maxFpsForStreamUseCase;
    public final int maxFpsForAllSizes;

    public BestSizesAndMaxFps(List bestSizes, List bestSizesForStreamUseCase, int maxFpsForBestSizes, int maxFpsForStreamUseCase, int maxFpsForAllSizes) {
        this.bestSizes = bestSizes;
        this.bestSizesForStreamUseCase = bestSizesForStreamUseCase;
        this.maxFpsForBestSizes = maxFpsForBestSizes;
        this.maxFpsForStreamUseCase = maxFpsForStreamUseCase;
        this.maxFpsForAllSizes = maxFpsForAllSizes;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity returns true at once; otherwise the other object must be this class and match
        // on every one of the five fields.
        if (this != other) {
            if (!(other instanceof BestSizesAndMaxFps)) {
                return false;
            }
            BestSizesAndMaxFps otherConfig = (BestSizesAndMaxFps) other;

            if (!this.bestSizes.equals(otherConfig.bestSizes) || !Checks.areEqual(this.bestSizesForStreamUseCase, otherConfig.bestSizesForStreamUseCase) || this.maxFpsForBestSizes != otherConfig.maxFpsForBestSizes || this.maxFpsForStreamUseCase != otherConfig.maxFpsForStreamUseCase || this.maxFpsForAllSizes != otherConfig.maxFpsForAllSizes) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold: each field is added to the running value, which is then
        // multiplied by 31, so the field order changes the result; a null stream-use-case list
        // contributes 0.
        int hash = this.bestSizes.hashCode();
        int longKey = hash * 31;

        int compareDoubles = this.bestSizesForStreamUseCase == null ? 0 : this.bestSizesForStreamUseCase.hashCode();
        longKey = (longKey + compareDoubles) * 31;
        longKey = (Integer.hashCode(this.maxFpsForBestSizes) + longKey) * 31;
        longKey = (Integer.hashCode(this.maxFpsForStreamUseCase) + longKey) * 31;
        return Integer.hashCode(this.maxFpsForAllSizes) + longKey;
    }

    @Override
    public final String toString() {
        return "BestSizesAndMaxFpsForConfigs(bestSizes=" + this.bestSizes + ", bestSizesForStreamUseCase=" + this.bestSizesForStreamUseCase + ", maxFpsForBestSizes=" + this.maxFpsForBestSizes + ", maxFpsForStreamUseCase=" + this.maxFpsForStreamUseCase + ", maxFpsForAllSizes=" + this.maxFpsForAllSizes + ')';
    }
}
