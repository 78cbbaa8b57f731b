/*
 * Scroll listener that keeps a pane's pinned flag and its go-to-latest button in step.
 * onScrollChange reads the current pane from the holder, asks the activity whether that pane is at
 * its end, and then pins or unpins it.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.misania.semaru.MainActivity;

// A pane scrolled back to its end pins itself again and hides "go to latest"; scrolled away from
// the end it unpins and shows the button.
public final class PaneScrollListener implements View.OnScrollChangeListener {
    public final PaneHolder paneHolder;
    public final Button button;
    public final MainActivity activity;

    public PaneScrollListener(PaneHolder paneHolder, Button button, MainActivity activity) {
        this.paneHolder = paneHolder;
        this.button = button;
        this.activity = activity;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        PaneState pane = (PaneState) paneHolder.pane;
        // No pane is set in the holder yet, so there is nothing to update.
        if (pane == null) {
            return;
        }
        if (activity.isAtBottom(pane)) {
            pane.pinned = true;
            button.setVisibility(View.GONE);
        } else if (scrollY < oldScrollY || !pane.pinned) {
            pane.pinned = false;
            button.setVisibility(View.VISIBLE);
        }
    }
}
