// Stand-in for CameraX ImageCapture: takes one JPEG from the bound camera, writes it to the requested file
// and reports the saved file (OnSaved) or the failure (PhotoSaveCallback.onSaveResult) on the given executor.
// Plain stand-in: the still comes straight from the bound CameraHandle's ImageReader.
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Executor;

public class ImageCaptureUseCase extends CameraRequest {

    // Implemented by a capture callback that wants the saved file.
    public interface OnSaved {
        void onImageSaved(File file, byte[] jpeg);
    }

    public ImageCaptureUseCase() {
    }

    public ImageCaptureUseCase(UseCaseConfig config) {
        super(config);
    }

    public void capture(Object options, Executor executor, PhotoSaveCallback callback) {
        takePicture(options, executor, callback);
    }

    public void takePicture(Object options, Executor executor, PhotoSaveCallback callback) {
        File file = outputFile(options);
        CameraHandle handle = this.camera;
        if (file == null) {
            fail(executor, callback, new ImageSaveException(0, "No output file given.", null));
            return;
        }
        if (handle == null) {
            fail(executor, callback, new ImageSaveException(2, "Not bound to a valid Camera.", null));
            return;
        }
        handle.captureJpeg(jpeg -> {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(jpeg);
            } catch (Exception e) {
                fail(executor, callback, new ImageSaveException(1, "Failed to write the JPEG file.", e));
                return;
            }
            Object target = callback;
            executor.execute(() -> {
                // CameraX always calls onImageSaved on success; here a callback that does not
                // implement OnSaved hears nothing once the file is written.
                if (target instanceof OnSaved) {
                    ((OnSaved) target).onImageSaved(file, jpeg);
                }
            });
        }, error -> fail(executor, callback, new ImageSaveException(2, "Capture failed.", error)));
    }

    static void fail(Executor executor, PhotoSaveCallback callback, ImageSaveException error) {
        executor.execute(() -> callback.onSaveResult(error));
    }

    // The output options are a File or an object carrying one (OutputFileOptions).
    static File outputFile(Object options) {
        if (options instanceof File) {
            return (File) options;
        }
        if (options == null) {
            return null;
        }
        for (Class c = options.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getType() == File.class) {
                    try {
                        field.setAccessible(true);
                        Object value = field.get(options);
                        if (value != null) {
                            return (File) value;
                        }
                    } catch (IllegalAccessException ignored) {
                    }
                }
            }
        }
        return null;
    }
}
