/*
 * Forwards every View click to its Action, ignoring both the clicked view and the Action's return
 * value. Subclasses inherit this behaviour as it is.
 */
package unnamed;

import android.view.View;

// A click that runs an Action; kind only tells the callers apart (0 assistant screen, 2 main
// screen, 3 purchase, 7 support link).
public class ClickListenerAdapter implements View.OnClickListener {
    public final int kind;
    public final Action action;

    public ClickListenerAdapter(int kind, Action action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        action.invoke();
    }
}
