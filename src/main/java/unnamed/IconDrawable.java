/*
 * Draws into the current bounds, scaling every shape from the shorter side and centring it. A
 * non-square box therefore still gets an undistorted icon. The single Paint gets its colour in the
 * constructor; setAlpha and setColorFilter change that same Paint and request a redraw. Intrinsic
 * width and height of -1 mean the drawable has no size of its own and fills whatever bounds its
 * holder sets.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

// A small icon drawn in code, one solid shape per name: "settings" a gear-like ring, "mic" a
// microphone capsule on a stand; any other name a plain dot.
public final class IconDrawable extends Drawable {
    public final int color;
    public final String name;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IconDrawable(int color, String name) {
        this.color = color;
        this.name = name;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        // Empty or collapsed bounds draw nothing.
        if (size <= 0) {
            return;
        }
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        if ("settings".equals(name)) {
            Path gear = new Path();
            float outer = size * 0.48F;
            float inner = size * 0.36F;
            int teeth = 8;
            // 16 vertices alternate between the outer and inner radius every π/8, which gives 8
            // teeth. Example at size 100: tips at radius 48, notches at radius 36.
            for (int i = 0; i < teeth * 2; i++) {
                double angle = Math.PI * i / teeth;
                float radius = i % 2 == 0 ? outer : inner;
                float x = cx + (float) (Math.cos(angle) * radius);
                float y = cy + (float) (Math.sin(angle) * radius);
                if (i == 0) {
                    gear.moveTo(x, y);
                } else {
                    gear.lineTo(x, y);
                }
            }
            gear.close();
            // With EVEN_ODD fill, the circle of radius 0.16·size inside the teeth is left
            // unpainted, giving a ring with a hole (radius 16 at size 100).
            gear.addCircle(cx, cy, size * 0.16F, Path.Direction.CCW);
            gear.setFillType(Path.FillType.EVEN_ODD);
            canvas.drawPath(gear, paint);
        } else if ("mic".equals(name)) {
            float half = size * 0.16F;
            // Corner radius equal to half the width (0.32·size wide) gives the capsule fully
            // rounded ends. The stand starts where the capsule ends, and the base overlaps the
            // stand by 0.02·size so no gap shows.
            RectF capsule = new RectF(cx - half, cy - size * 0.45F, cx + half, cy + size * 0.12F);
            canvas.drawRoundRect(capsule, half, half, paint);
            RectF stand = new RectF(cx - size * 0.04F, cy + size * 0.12F, cx + size * 0.04F, cy + size * 0.40F);
            canvas.drawRect(stand, paint);
            RectF base = new RectF(cx - size * 0.20F, cy + size * 0.38F, cx + size * 0.20F, cy + size * 0.46F);
            canvas.drawRect(base, paint);
        } else {
            canvas.drawCircle(cx, cy, size * 0.4F, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because every shape leaves transparent pixels around it.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return -1;
    }
}
