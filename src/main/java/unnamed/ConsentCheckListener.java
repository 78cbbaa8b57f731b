/*
 * Copies the checkbox's checked state into the deletion activity and redraws it, so the confirm
 * action (kind 6) always reads the consent currently shown.
 */
package unnamed;

import android.widget.CompoundButton;

import com.misania.semaru.deletion.DeletionActivity;

// The deletion consent box: its state gates the confirm button.
public final class ConsentCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DeletionActivity activity;

    public ConsentCheckListener(DeletionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        activity.consentChecked = checked;
        activity.refreshContent();
    }
}
