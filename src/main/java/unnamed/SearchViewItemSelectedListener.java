/*
 * Forwards selection events from an AdapterView to a SearchView, so that choosing a suggestion row
 * updates the query.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

/**
 * Passes the selected position to searchView.rewriteQueryFromSuggestion. When the selection is
 * cleared, nothing happens.
 */
public final class SearchViewItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final SearchView searchView;

    public SearchViewItemSelectedListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        // The view and the row id are ignored; only the position i is passed on.
        this.searchView.rewriteQueryFromSuggestion(i);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
