package unnamed;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.compat.quirk.ImageCapturePixelHDRPlusQuirk;

public final class ZslCaptureConfigurer extends nf {
    public static final ZslCaptureConfigurer INSTANCE = new ZslCaptureConfigurer();

    @Override
    public final void a(b10 config, fg builder) {
        super.a(config, builder);
        k70 optionsBuilder = k70.o();
        // ZSL is set only when the HDR+ quirk is present and config carries b10.R. Value 0 enables
        // it, 1 disables it, and any other value leaves it unset.
        if (gp.a().b(ImageCapturePixelHDRPlusQuirk.class) != null && config.a(b10.R)) {
            int value = (Integer) config.e(b10.R);
            if (value != 0) {
                if (value == 1) {
                    CaptureRequest.Key<Boolean> key = CaptureRequest.CONTROL_ENABLE_ZSL;
                    key.getClass();
                    optionsBuilder.u(r60.g(key), Boolean.FALSE);
                }
            } else {
                CaptureRequest.Key<Boolean> key = CaptureRequest.CONTROL_ENABLE_ZSL;
                key.getClass();
                optionsBuilder.u(r60.g(key), Boolean.TRUE);
            }
        }
        // The options are added even when no ZSL key was set.
        builder.d(new ca(4, z80.j(optionsBuilder)));
    }
}
