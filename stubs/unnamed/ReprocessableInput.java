// Stand-in for the input configuration of a reprocess capture (inlined, renamed).
package unnamed;

import android.hardware.camera2.params.InputConfiguration;

public final class ReprocessableInput {
    public final InputConfiguration configuration;

    public ReprocessableInput(InputConfiguration configuration) {
        this.configuration = configuration;
    }
}
