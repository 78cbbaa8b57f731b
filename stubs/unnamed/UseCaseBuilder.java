// Stand-in for CameraX Preview.Builder (kind 1) and ImageCapture.Builder (kind 0) (inlined, renamed).
package unnamed;

public final class UseCaseBuilder {
    public final int kind;
    public final MutableOptions options = new MutableOptions();

    public UseCaseBuilder(int kind) {
        this.kind = kind;
        options.insertOption(CaptureOptions.TEMPLATE_TYPE, kind == 1 ? 1 : 2);
    }

    // Builds the preview use case.
    public CameraUseCase build() {
        return new CameraUseCase(new UseCaseConfig(options));
    }

    // Builds the image-capture use case.
    public ImageCaptureUseCase buildImageCapture() {
        return new ImageCaptureUseCase(new UseCaseConfig(options));
    }
}
