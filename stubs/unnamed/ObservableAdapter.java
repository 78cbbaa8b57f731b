// Stand-in for androidx.cursoradapter.widget.CursorAdapter's data-valid flag and notifications.
package unnamed;

import android.widget.BaseAdapter;

public abstract class ObservableAdapter extends BaseAdapter {
    public boolean changed;
}
