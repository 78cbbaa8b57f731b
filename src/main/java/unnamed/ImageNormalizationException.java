/*
 * Being an IOException, it is caught by any handler for IOException, and it keeps the underlying
 * decode or encode error as its cause.
 */
package unnamed;

import java.io.IOException;

// A picked image could not be decoded and re-encoded as JPEG.
public final class ImageNormalizationException extends IOException {
    public ImageNormalizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
