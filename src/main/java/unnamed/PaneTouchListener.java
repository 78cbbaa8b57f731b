/*
 * Handles touches on a scrolling pane. It keeps the pane's pinned flag and a button's visibility
 * in line with whether the activity reports the pane as scrolled to its bottom. While a finger is
 * down or moving it stops ancestor views from intercepting the gesture. Every branch returns
 * false, so the view still gets the event for its own scrolling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;

import com.misania.semaru.MainActivity;

public final class PaneTouchListener implements View.OnTouchListener {
    public final PaneHolder paneHolder;
    public final MainActivity activity;
    public final Button button;

    public PaneTouchListener(PaneHolder paneHolder, Button button, MainActivity activity) {
        this.paneHolder = paneHolder;
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch claims the gesture from its parents and clears pinned, so the pane
                // is not held in place while the user scrolls.
                ViewParent parentView = view.getParent();
                if (parentView != null) {
                    parentView.requestDisallowInterceptTouchEvent(true);
                }
                ((PaneState) this.paneHolder.pane).pinned = false;
                return false;
            // Release and cancel are treated alike: interception is handed back to the parents,
            // and the bottom check decides the final state.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ViewParent parentView2 = view.getParent();
                if (parentView2 != null) {
                    parentView2.requestDisallowInterceptTouchEvent(false);
                }
                // If the pane ends at the bottom it becomes pinned and the button is hidden;
                // otherwise it stays unpinned and the button is shown.
                if (this.activity.isAtBottom((PaneState) this.paneHolder.pane)) {
                    ((PaneState) this.paneHolder.pane).pinned = true;
                    this.button.setVisibility(View.GONE);
                    return false;
                }
                ((PaneState) this.paneHolder.pane).pinned = false;
                this.button.setVisibility(View.VISIBLE);
                return false;
            case MotionEvent.ACTION_MOVE:
                ViewParent parentView3 = view.getParent();
                if (parentView3 != null) {
                    parentView3.requestDisallowInterceptTouchEvent(true);
                }
                // During a move the button is only ever shown once the pane leaves the bottom.
                // Hiding it waits until release, so the button does not flicker while dragging.
                if (!this.activity.isAtBottom((PaneState) this.paneHolder.pane)) {
                    this.button.setVisibility(View.VISIBLE);
                    return false;
                }
                return false;
            default:
                return false;
        }
    }
}
