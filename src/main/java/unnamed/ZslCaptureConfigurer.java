package unnamed;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.compat.quirk.ImageCapturePixelHDRPlusQuirk;

public final class ZslCaptureConfigurer extends Camera2CaptureOptionUnpacker {
    public static final ZslCaptureConfigurer INSTANCE = new ZslCaptureConfigurer();

    @Override
    public final void a(ImageCaptureConfig config, SessionConfigBuilder builder) {
        super.a(config, builder);
        MutableOptionsBundle optionsBuilder = MutableOptionsBundle.o();
        // ZSL is set only when the HDR+ quirk is present and config carries ImageCaptureConfig.R. Value 0 enables
        // it, 1 disables it, and any other value leaves it unset.
        if (DeviceQuirks.a().b(ImageCapturePixelHDRPlusQuirk.class) != null && config.a(ImageCaptureConfig.R)) {
            int value = (Integer) config.e(ImageCaptureConfig.R);
            if (value != 0) {
                if (value == 1) {
                    CaptureRequest.Key<Boolean> key = CaptureRequest.CONTROL_ENABLE_ZSL;
                    key.getClass();
                    optionsBuilder.u(Camera2ImplConfig.g(key), Boolean.FALSE);
                }
            } else {
                CaptureRequest.Key<Boolean> key = CaptureRequest.CONTROL_ENABLE_ZSL;
                key.getClass();
                optionsBuilder.u(Camera2ImplConfig.g(key), Boolean.TRUE);
            }
        }
        // The options are added even when no ZSL key was set.
        builder.d(new ca(4, OptionsBundle.j(optionsBuilder)));
    }
}
