/*
 * A custom view that draws three stacked rounded bars: a full-width track, the remaining allowance
 * as a fraction of the width, and the current input level. setQuota is for the UI thread, since it
 * calls invalidate. setLevel may be called from any thread, since it stores a volatile value and
 * uses postInvalidate. onDraw reads both values on every pass.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

// The thin strip under the conversation hint: its track shows how much of the conversation
// allowance is left, and the bar on top moves with the microphone input level.
public final class VoiceMeter extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint quotaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint levelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Not volatile, so it should be set only from the UI thread, which invalidate requires anyway.
     */
    public QuotaInfo quota;
    /**
     * Written from any thread by setLevel and read in onDraw on the UI thread; setLevel keeps it
     * between 0 and 1.
     */
    public volatile float level;

    public VoiceMeter(Context context) {
        super(context);
        trackPaint.setColor(0xFFE3E8EF);
        quotaPaint.setColor(0xFFB8C7DA);
        levelPaint.setColor(0xFF1D4ED8);
    }

    public void setQuota(QuotaInfo quota) {
        this.quota = quota;
        invalidate();
    }

    /** Input level from 0 (silence) to 1 (full scale); callable from any thread. */
    public void setLevel(float level) {
        this.level = Math.max(0.0F, Math.min(1.0F, level));
        postInvalidate();
    }

    /** Part of the allowance left, or 1 when the limit is unknown. */
    public float quotaFraction() {
        QuotaInfo current = quota;
        if (current == null || current.remainingMs == null || current.limit == null || current.limit <= 0L) {
            return 1.0F;
        }
        return Math.max(0.0F, Math.min(1.0F, current.remainingMs / (float) current.limit));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // A radius of half the height gives each bar round ends.
        float radius = height / 2.0F;
        canvas.drawRoundRect(0.0F, 0.0F, width, height, radius, radius, trackPaint);
        canvas.drawRoundRect(0.0F, 0.0F, width * quotaFraction(), height, radius, radius, quotaPaint);
        float levelWidth = width * level;
        // At silence the level bar is skipped entirely, leaving the quota bar visible.
        if (levelWidth > 0.0F) {
            canvas.drawRoundRect(0.0F, 0.0F, levelWidth, height, radius, radius, levelPaint);
        }
    }
}
