/*
 * Groups four output-configuration values: the full output list, a deferred map, an optional
 * postview output and a map of output surfaces. It gives value equality, hashing and text over all
 * four.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class OutputConfigurationSet {
    public final ArrayList all;
    public final LinkedHashMap deferred;
    public final OutputConfig postviewOutput;
    public final LinkedHashMap outputSurfaceMap;

    public OutputConfigurationSet(ArrayList all, LinkedHashMap deferred, OutputConfig postviewOutput, LinkedHashMap outputSurfaceMap) {
        this.all = all;
        this.deferred = deferred;
        this.postviewOutput = postviewOutput;
        this.outputSurfaceMap = outputSurfaceMap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OutputConfigurationSet) {
                OutputConfigurationSet outputConfigurationSet = (OutputConfigurationSet) obj;
                // postviewOutput goes through Checks.areEqual because it may be null, while the
                // other three fields are dereferenced directly and so must not be null.
                if (this.all.equals(outputConfigurationSet.all) && this.deferred.equals(outputConfigurationSet.deferred) && Checks.areEqual(this.postviewOutput, outputConfigurationSet.postviewOutput) && this.outputSurfaceMap.equals(outputConfigurationSet.outputSurfaceMap)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in the same order as equals, with a multiplier of 31: for
        // field hashes a, b, c and d the result is ((a*31 + b)*31 + c)*31 + d. A null postview
        // counts as 0, which keeps equal sets at equal hashes.
        int hashCode = this.all.hashCode() * 31;
        int hashCode2 = (this.deferred.hashCode() + hashCode) * 31;
        OutputConfig outputConfig = this.postviewOutput;
        return this.outputSurfaceMap.hashCode() + ((hashCode2 + (outputConfig == null ? 0 : outputConfig.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "OutputConfigurations(all=" + this.all + ", deferred=" + this.deferred + ", postviewOutput=" + this.postviewOutput + ", outputSurfaceMap=" + this.outputSurfaceMap + ")";
    }
}
