// Stand-in for the text-view typeface holder: applies a loaded typeface while still attached.
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

public final class TypefaceHolder {
    public final TextView view;
    public boolean applied;
    public Typeface typeface;

    public TypefaceHolder(TextView view) {
        this.view = view;
        this.applied = true;
    }
}
