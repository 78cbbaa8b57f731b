/*
 * ImageView that sets its own image matrix whenever its size or drawable changes, so the image is
 * scaled uniformly to fit the padded content area and centred there. fitImage leaves the matrix
 * unchanged while the view has no size, no drawable or a drawable without intrinsic size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

// The header logo. With the MATRIX scale type the image is fitted into the view keeping its
// aspect ratio and centred, on every size change.
public final class LogoView extends ImageView {
    public LogoView(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || width <= 0 || height <= 0) {
            return;
        }
        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();
        if (imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        // Example: a 200x100 content area and a 50x50 image give scale min(4, 2) = 2, a 100x100
        // image and an offset of (50, 0).
        float scale = Math.min(width / (float) imageWidth, height / (float) imageHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - imageWidth * scale) / 2.0F, (height - imageHeight * scale) / 2.0F);
        setImageMatrix(matrix);
    }
}
