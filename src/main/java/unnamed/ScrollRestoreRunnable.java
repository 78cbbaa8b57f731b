/*
 * Scrolls to the saved vertical offset with horizontal offset 0. kind is stored but not read in
 * run, so both screens restore the same way.
 */
package unnamed;

import android.widget.ScrollView;

// Puts a rebuilt screen back at the previous scroll position (kind 0 deletion, 1 purchase).
public final class ScrollRestoreRunnable implements Runnable {
    public final ScrollView scrollView;
    public final int scrollY;
    public final int kind;

    public ScrollRestoreRunnable(ScrollView scrollView, int scrollY, int kind) {
        this.scrollView = scrollView;
        this.scrollY = scrollY;
        this.kind = kind;
    }

    @Override
    public void run() {
        scrollView.scrollTo(0, scrollY);
    }
}
