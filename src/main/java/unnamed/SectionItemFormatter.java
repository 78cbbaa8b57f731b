/*
 * Serves as a Kotlin Function1 that maps each list item to one line. The item must be a TermEntry
 * for kind 0 and a DocumentSubmissionCheck for any other kind, or the cast throws.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Formats one item of a document summary list: kind 0 an attention point (TermEntry), kind 1 a
// submission check (DocumentSubmissionCheck, its status first).
public final class SectionItemFormatter implements Function1<Object, CharSequence> {
    public final Context context;
    public final int kind;

    public SectionItemFormatter(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public CharSequence invoke(Object item) {
        if (kind == 0) {
            TermEntry point = (TermEntry) item;
            // Unlike addEntries, value and meaning are passed as separate parts here, so
            // joinNonBlank decides how they are joined.
            return SectionFormatter.joinNonBlank(point.value, point.meaning, SectionFormatter.formatSources(context, List.of(point.source)));
        }
        DocumentSubmissionCheck check = (DocumentSubmissionCheck) item;
        // Status "ok" gives ✓, "problem" gives ✗, and anything else a question mark; a null status
        // throws NullPointerException.
        String mark = check.status.equals("ok") ? "\u2713" : check.status.equals("problem") ? "\u2717" : "?";
        return SectionFormatter.joinNonBlank(mark + " " + check.titleNative, check.explanationNative,
                SectionFormatter.formatSources(context, List.of(check.sourceRu)));
    }
}
