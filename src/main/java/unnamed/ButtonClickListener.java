package unnamed;

import android.view.View;

// A geo menu button: runs its action (kind 5).
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Action action;

    public ButtonClickListener(int kind, Action action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        action.invoke();
    }
}
