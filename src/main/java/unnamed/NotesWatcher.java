/*
 * TextWatcher that acts only after each edit, by refreshing the screen's buttons; the other two
 * callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

// The assistant notes field (kind 0): typing updates which buttons can be used.
public final class NotesWatcher implements TextWatcher {
    public final int kind;
    public final AssistantScreen screen;

    public NotesWatcher(int kind, AssistantScreen screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Skipped while submitButton is still null, so edits made before the buttons exist do not
        // reach updateButtons.
        if (screen.submitButton != null) {
            screen.updateButtons();
        }
    }
}
