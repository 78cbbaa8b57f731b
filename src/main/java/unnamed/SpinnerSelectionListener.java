/*
 * Spinner listener that looks up the selected position in the languages list and writes the
 * activity's pair label for that language into directionText.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.misania.semaru.MainActivity;

import java.util.List;

// Choosing the partner's language shows the new pair above the transcripts.
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final MainActivity activity;
    public final List languages;

    public SpinnerSelectionListener(MainActivity activity, List languages) {
        this.activity = activity;
        this.languages = languages;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Out-of-range positions, including AdapterView.INVALID_POSITION (-1), and a missing
        // direction view are ignored instead of throwing.
        if (position < 0 || position >= languages.size() || activity.directionText == null) {
            return;
        }
        // The list is raw, so an element that is not a TranslatorTargetLanguage throws
        // ClassCastException here.
        activity.directionText.setText(activity.pairLabel((TranslatorTargetLanguage) languages.get(position)));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
