/*
 * Groups the views of one transcript pane with its pinned flag, which PaneScrollListener sets and
 * clears.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

// One transcript pane: its frame, scroll view, text and "go to latest" button. While pinned, new
// text scrolls the pane to the end; the touch and scroll listeners unpin it.
public final class PaneState {
    public final LinearLayout frame;
    public final ScrollView scrollView;
    public final TextView textView;
    public final Button button;
    /**
     * Starts pinned, so a fresh pane follows new text until the user scrolls up.
     */
    public boolean pinned = true;

    public PaneState(LinearLayout frame, ScrollView scrollView, TextView textView, Button button) {
        this.frame = frame;
        this.scrollView = scrollView;
        this.textView = textView;
        this.button = button;
    }
}
