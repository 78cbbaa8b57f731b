// Stand-in for androidx.appcompat.widget.SearchView: a query field with a suggestions adapter;
// rewriteQueryFromSuggestion(position) puts the chosen suggestion into the query.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    public final EditText queryText;
    public Adapter suggestionsAdapter;

    /**
     * Only the text field is added, while the real SearchView also builds its search, close, go
     * and voice buttons.
     */
    public SearchView(Context context) {
        super(context);
        queryText = new EditText(context);
        queryText.setSingleLine(true);
        addView(queryText, new LinearLayout.LayoutParams(-1, -2));
    }

    public void rewriteQueryFromSuggestion(int position) {
        Adapter adapter = suggestionsAdapter;
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        Object item = adapter.getItem(position);
        if (item != null) {
            String text = item.toString();
            queryText.setText(text);
            queryText.setSelection(text.length());
        }
    }
}
