/*
 * Moves the language picker one page back or forward and then redraws it. Both public constructors
 * take the same objects and pass them on to the private one. Only their argument order differs:
 * the one taking the grid before the page list steps by -1, and the one taking the page list
 * second steps by +1. On a click, the shared page holder changes only if the new index stays
 * inside the page list. MainActivity.renderLanguageGrid then rebuilds the grid from the same
 * holders, so the index has to be written before the render call.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misania.semaru.MainActivity;

import java.util.ArrayList;

// Previous / next page of the language picker; the two constructors differ only in argument
// order, which tells the direction.
public final class GridClickListener implements View.OnClickListener {
    /**
     * Always -1 or +1, fixed by the constructor that was used.
     */
    public final int step;
    /**
     * Same holder object that is passed to renderLanguageGrid; its index field is the current page
     * number.
     */
    public final IndexHolder page;
    public final ArrayList pages;
    public final LinearLayout grid;
    public final IndexHolder columns;
    public final LinearLayout root;
    public final MainActivity activity;
    public final TextView pageText;
    public final Button previousButton;
    public final Button nextButton;

    public GridClickListener(IndexHolder page, LinearLayout grid, IndexHolder columns, LinearLayout root,
            MainActivity activity, ArrayList pages, TextView pageText, Button previousButton, Button nextButton) {
        this(-1, page, pages, grid, columns, root, activity, pageText, previousButton, nextButton);
    }

    public GridClickListener(IndexHolder page, ArrayList pages, LinearLayout grid, IndexHolder columns,
            LinearLayout root, MainActivity activity, TextView pageText, Button previousButton, Button nextButton) {
        this(1, page, pages, grid, columns, root, activity, pageText, previousButton, nextButton);
    }

    private GridClickListener(int step, IndexHolder page, ArrayList pages, LinearLayout grid, IndexHolder columns,
            LinearLayout root, MainActivity activity, TextView pageText, Button previousButton, Button nextButton) {
        this.step = step;
        this.page = page;
        this.pages = pages;
        this.grid = grid;
        this.columns = columns;
        this.root = root;
        this.activity = activity;
        this.pageText = pageText;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
    }

    @Override
    public void onClick(View view) {
        // Example with 3 pages on page 0: previous gives -1 and is ignored, next gives 1, which is
        // stored and rendered. On the last page, next is ignored and does not wrap around. With an
        // empty page list every target fails the check, so a click does nothing.
        int target = page.index + step;
        if (target < 0 || target >= pages.size()) {
            return;
        }
        page.index = target;
        MainActivity.renderLanguageGrid(columns, grid, page, root, activity, pages, pageText, previousButton, nextButton);
    }
}
