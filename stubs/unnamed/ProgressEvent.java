// Stand-in for androidx.activity.BackEventCompat (a back gesture's progress).
package unnamed;

public final class ProgressEvent {
    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;

    public ProgressEvent(float touchX, float touchY, float progress, int swipeEdge) {
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ProgressEvent)) {
            return false;
        }
        ProgressEvent e = (ProgressEvent) o;
        return touchX == e.touchX && touchY == e.touchY && progress == e.progress && swipeEdge == e.swipeEdge;
    }

    @Override
    public int hashCode() {
        return ((Float.hashCode(touchX) * 31 + Float.hashCode(touchY)) * 31 + Float.hashCode(progress)) * 31 + swipeEdge;
    }

    @Override
    public String toString() {
        return "BackEvent(touchX=" + touchX + ", touchY=" + touchY + ", progress=" + progress + ", swipeEdge=" + swipeEdge + ")";
    }
}
