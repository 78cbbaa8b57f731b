/*
 * Extends the base image-capture option unpacking with a capture-request option that turns
 * zero-shutter-lag on or off on devices that have the HDR+ quirk. INSTANCE is a single shared
 * instance with no fields.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.compat.quirk.ImageCapturePixelHDRPlusQuirk;

public final class ZslCaptureConfigurer extends Camera2CaptureOptionUnpacker {
    public static final ZslCaptureConfigurer INSTANCE = new ZslCaptureConfigurer();

    @Override
    public final void unpack(ImageCaptureConfig config, SessionConfigBuilder builder) {
        // The base options are unpacked first, and the ZSL bundle is then added as separate
        // implementation options.
        super.unpack(config, builder);
        MutableOptionsBundle optionsBuilder = MutableOptionsBundle.create();
        // ZSL is set only when the HDR+ quirk is present and config carries ImageCaptureConfig.OPTION_ZSL_MODE. Value 0 enables
        // it, 1 disables it, and any other value leaves it unset.
        if (DeviceQuirks.getInstance().get(ImageCapturePixelHDRPlusQuirk.class) != null && config.containsOption(ImageCaptureConfig.OPTION_ZSL_MODE)) {
            // The stored option is unboxed to int, so a null value would throw
            // NullPointerException.
            int value = (Integer) config.retrieveOption(ImageCaptureConfig.OPTION_ZSL_MODE);
            if (value != 0) {
                if (value == 1) {
                    CaptureRequest.Key<Boolean> key = CaptureRequest.CONTROL_ENABLE_ZSL;
                    key.getClass();
                    optionsBuilder.insertOption(Camera2ImplConfig.createCaptureRequestOption(key), Boolean.FALSE);
                }
            } else {
                CaptureRequest.Key<Boolean> key = CaptureRequest.CONTROL_ENABLE_ZSL;
                key.getClass();
                optionsBuilder.insertOption(Camera2ImplConfig.createCaptureRequestOption(key), Boolean.TRUE);
            }
        }
        // Runs on every path, so builder always receives an OptionsHolder, with an empty bundle
        // when no ZSL key was inserted.
        builder.addImplementationOptions(new OptionsHolder(4, OptionsBundle.from(optionsBuilder)));
    }
}
