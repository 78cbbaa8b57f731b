// Stand-in for CameraX ImageProxy as handed to a close listener: the image being released.
package unnamed;

public class ImageFrame implements ClosableImage {
    public final ClosableImage image;

    public ImageFrame(ClosableImage image) {
        this.image = image;
    }

    @Override
    public void close() {
        if (image != null) {
            image.close();
        }
    }
}
