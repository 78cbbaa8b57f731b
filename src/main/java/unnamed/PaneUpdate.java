/*
 * Runnable that a caller posts to move a pane's ScrollView, either to the top or far enough that
 * the end of its single child is in view.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;

// Posted scroll of a transcript pane: 0 back to the top (new session), 1 to the newest text.
public final class PaneUpdate implements Runnable {
    public final PaneState pane;
    public final int kind;

    public PaneUpdate(PaneState pane, int kind) {
        this.pane = pane;
        this.kind = kind;
    }

    @Override
    public void run() {
        ScrollView scroll = pane.scrollView;
        // Any kind other than 0 scrolls to the end.
        if (kind == 0) {
            scroll.scrollTo(0, 0);
            return;
        }
        View child = scroll.getChildAt(0);
        if (child == null) {
            return;
        }
        // The end offset is the child's bottom plus the bottom padding minus the visible height.
        // For example, a bottom of 1500, padding of 20 and height of 800 give 720. Content shorter
        // than the view gives a negative value, which is clamped to 0.
        int bottom = child.getBottom() + scroll.getPaddingBottom() - scroll.getHeight();
        scroll.scrollTo(0, Math.max(0, bottom));
    }
}
