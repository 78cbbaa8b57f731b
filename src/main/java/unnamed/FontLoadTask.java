/*
 * Loads fonts through FontLoader as a Callable. kind decides whether request is a single FontQuery
 * or a ready list of queries. name, context and option are passed to FontLoader unchanged. Kind 0
 * lets failures from the load escape call(). Every other kind turns any failure into a
 * FontFetchResult with code -3.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class FontLoadTask implements Callable {
    public final int kind;
    public final String name;
    public final Context context;
    public final Object request;
    public final int option;

    /**
     * The constructor takes its arguments in a different order from the fields, with kind last.
     */
    public FontLoadTask(String name, Context context, Object request, int option, int kind) {
        this.kind = kind;
        this.name = name;
        this.context = context;
        this.request = request;
        this.option = option;
    }

    @Override
    public final Object call() {
        FontFetchResult result;
        int kind = this.kind;
        String name = this.name;
        int option = this.option;
        Object request = this.request;
        Context context = this.context;
        switch (kind) {
            case 0:
                // Kind 0 wraps one query in an unmodifiable one-item list. A null request throws
                // here, and nothing in this branch catches it.
                Object[] requests = {(FontQuery) request};
                ArrayList list = new ArrayList<>(1);
                Object single = requests[0];
                Objects.requireNonNull(single);
                list.add(single);
                // Failures from FontLoader.load in this branch propagate to whoever calls call().
                return FontLoader.load(name, context, Collections.unmodifiableList(list), option);
            default:
                // Any other kind passes the list through. Any Throwable, including a failed cast,
                // becomes a result with code -3 instead of escaping call().
                try {
                    result = FontLoader.load(name, context, (ArrayList) request, option);
                } catch (Throwable unused) {
                    result = new FontFetchResult(-3);
                }
                return result;
        }
    }
}
