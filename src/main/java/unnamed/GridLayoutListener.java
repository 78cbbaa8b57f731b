/*
 * Watches the picker's root for layout changes and redraws the language grid when the column count
 * its shape calls for differs from the count in the shared columns holder. The listener only reads
 * columns.index and never writes it. It hands the same holders, views and page list to
 * MainActivity.renderLanguageGrid that the page buttons use.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misania.semaru.MainActivity;

import java.util.ArrayList;

// Re-renders the language grid when the picker's shape changes between portrait (3 columns) and
// landscape (6 columns). The render is posted, since views must not change inside a layout pass.
public final class GridLayoutListener implements View.OnLayoutChangeListener {
    public final IndexHolder columns;
    public final LinearLayout root;
    public final IndexHolder page;
    public final LinearLayout grid;
    public final MainActivity activity;
    public final ArrayList pages;
    public final TextView pageText;
    public final Button previousButton;
    public final Button nextButton;

    public GridLayoutListener(IndexHolder columns, LinearLayout root, IndexHolder page, LinearLayout grid,
            MainActivity activity, ArrayList pages, TextView pageText, Button previousButton, Button nextButton) {
        this.columns = columns;
        this.root = root;
        this.page = page;
        this.grid = grid;
        this.activity = activity;
        this.pages = pages;
        this.pageText = pageText;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        // The width must be strictly greater than the height to get 6 columns, so a square root
        // counts as portrait and gets 3.
        int wanted = root.getWidth() > root.getHeight() ? 6 : 3;
        // The early return means layout passes that keep the same shape trigger no render. Only a
        // change between the two counts posts a redraw.
        if (wanted == columns.index) {
            return;
        }
        root.post(() -> MainActivity.renderLanguageGrid(columns, grid, page, root, activity, pages, pageText,
                previousButton, nextButton));
    }
}
