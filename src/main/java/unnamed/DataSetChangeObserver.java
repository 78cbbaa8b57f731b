/*
 * Forwards DataSetObserver events to the held ObservableAdapter, setting its changed flag to true
 * on a change and false on invalidation before re-notifying the adapter's own observers.
 */
package unnamed;

import android.database.DataSetObserver;

public final class DataSetChangeObserver extends DataSetObserver {
    public final ObservableAdapter adapter;

    public DataSetChangeObserver(ObservableAdapter observableAdapter) {
        this.adapter = observableAdapter;
    }

    @Override
    public final void onChanged() {
        ObservableAdapter observableAdapter = this.adapter;
        observableAdapter.changed = true;
        observableAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onInvalidated() {
        ObservableAdapter observableAdapter = this.adapter;
        observableAdapter.changed = false;
        observableAdapter.notifyDataSetInvalidated();
    }
}
