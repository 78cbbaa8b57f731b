// Stand-in for camera-pipe's OutputConfigurationWrapper (inlined, renamed): one Camera2 OutputConfiguration.
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;

public class SessionOutput {
    public final OutputConfiguration configuration;

    public SessionOutput(OutputConfiguration configuration) {
        this.configuration = configuration;
    }
}
