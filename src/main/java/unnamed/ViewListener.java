/*
 * Adapts View.OnClickListener to ClickCallback. The clicked view is ignored and the callback takes
 * no arguments, so one callback can serve any view.
 */
package unnamed;

import android.view.View;

// Routes a button click to its ClickCallback (kind 4 is the only kind used).
public final class ViewListener implements View.OnClickListener {
    public final int kind;
    public final ClickCallback callback;

    public ViewListener(int kind, ClickCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.onClick();
    }
}
