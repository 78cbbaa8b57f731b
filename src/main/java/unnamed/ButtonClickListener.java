/*
 * Adds nothing of its own, so a click runs the Action exactly as ClickListenerAdapter does.
 */
package unnamed;

// A geo menu button (kind 5): the same click as ClickListenerAdapter.
public final class ButtonClickListener extends ClickListenerAdapter {
    public ButtonClickListener(int kind, Action action) {
        super(kind, action);
    }
}
