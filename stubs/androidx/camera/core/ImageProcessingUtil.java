// Stand-in for CameraX ImageProcessingUtil: convertYUVToBitmap(image) converts a YUV_420_888 image to a
// Bitmap, copyByteBufferToBitmap(bitmap, buffer, rowStride) copies RGBA rows into a bitmap; a is the native-library load marker.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import unnamed.CameraImage;

public final class ImageProcessingUtil {
    public static int a = 0;

    private ImageProcessingUtil() {
    }

    /**
     * This goes through NV21 and a quality-100 JPEG encode and decode, so the result is not
     * pixel-exact. CameraX instead converts in native code without JPEG.
     */
    public static Bitmap convertYUVToBitmap(CameraImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        CameraImage.Plane[] planes = image.getPlanes();
        byte[] nv21 = new byte[width * height * 3 / 2];
        int position = 0;
        ByteBuffer y = planes[0].getBuffer();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                nv21[position++] = y.get(row * planes[0].getRowStride() + col * planes[0].getPixelStride());
            }
        }
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                nv21[position++] = v.get(row * planes[2].getRowStride() + col * planes[2].getPixelStride());
                nv21[position++] = u.get(row * planes[1].getRowStride() + col * planes[1].getPixelStride());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 100, out);
        byte[] jpeg = out.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null) {
            throw new UnsupportedOperationException("YUV to RGB conversion failed");
        }
        return bitmap;
    }

    /**
     * Copies in Java, one row at a time with setPixels, where CameraX uses a native copy.
     */
    public static void copyByteBufferToBitmap(Bitmap bitmap, ByteBuffer buffer, int rowStride) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width];
        for (int row = 0; row < height; row++) {
            int base = row * rowStride;
            for (int col = 0; col < width; col++) {
                int i = base + col * 4;
                int r = buffer.get(i) & 0xff;
                int g = buffer.get(i + 1) & 0xff;
                int b = buffer.get(i + 2) & 0xff;
                int alpha = buffer.get(i + 3) & 0xff;
                pixels[col] = (alpha << 24) | (r << 16) | (g << 8) | b;
            }
            bitmap.setPixels(pixels, 0, width, 0, row, width, 1);
        }
    }
}
