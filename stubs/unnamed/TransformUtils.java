// Stand-in for CameraX TransformUtils: rotation and mirroring read from a transform matrix.
package unnamed;

import android.graphics.Matrix;
import android.util.Size;

public final class TransformUtils {
    private TransformUtils() {
    }

    // Rotation of the matrix in degrees, 0..359.
    public static int getRotationDegrees(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        double degrees = Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
        return within360((int) Math.round(degrees));
    }

    // True when the matrix flips the image (negative determinant).
    public static boolean isMirrored(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X] * values[Matrix.MSCALE_Y] - values[Matrix.MSKEW_X] * values[Matrix.MSKEW_Y] < 0;
    }

    // The size after turning by the given degrees.
    public static Size rotateSize(int rotationDegrees, Size size) {
        return within360(rotationDegrees) % 180 == 0 ? size : new Size(size.getHeight(), size.getWidth());
    }

    public static int within360(int degrees) {
        return ((degrees % 360) + 360) % 360;
    }
}
