// Stand-in for Camera2ImplConfig / ImageCapture option keys: capture mode, template type, resolution selector, AE mode.
package unnamed;

public class CaptureOptions extends MutableConfig {
    public static final Option MODE_KEY = new Option("camerax.core.imageCapture.captureMode", Integer.class, null);
    public static final Option TEMPLATE_TYPE = new Option("camerax.core.useCase.defaultCaptureConfig.templateType", Integer.class, null);
    public static final Option RESOLUTION_SELECTOR = new Option("camerax.core.imageOutput.resolutionSelector", SizeSelection.class, null);
    public static final Option AE_MODE = new Option("camera2.captureRequest.option.android.control.aeMode", Integer.class, null);

    public static CaptureOptions empty() {
        return new CaptureOptions();
    }
}
