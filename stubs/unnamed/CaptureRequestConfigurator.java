// Stand-in for the app-config CaptureRequest configurator type (used as a class token of an option).
package unnamed;

import android.hardware.camera2.CaptureRequest;

public interface CaptureRequestConfigurator {
    void configure(CaptureRequest.Builder builder);
}
