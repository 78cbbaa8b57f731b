/*
 * Appends formatted sections to a list owned by the caller. addList and addEntries turn their
 * items into one text block and pass it to addText, which delegates to AppUtils.addSection.
 * formatSources puts each non-blank source in guillemets after a localized label, and joinNonBlank
 * forwards to AppUtils.
 */
package unnamed;

import android.content.Context;

import com.misania.semaru.MainActivity;

import java.util.ArrayList;
import java.util.List;

// Builds the sections of a document summary: a heading line, then the text, a bulleted list or
// the entries; blank content adds nothing. Text sections and joins are AppUtils' own.
public final class SectionFormatter {
    private SectionFormatter() {
    }

    public static void addText(ArrayList<String> sections, Context context, int labelRes, String text) {
        // Only null is filtered here, so an empty string from addList is still passed on; the
        // context must be a MainActivity or the cast fails.
        if (text != null) {
            AppUtils.addSection(sections, (MainActivity) context, labelRes, text);
        }
    }

    public static void addList(int labelRes, Context context, ArrayList<String> sections, List<?> items) {
        StringBuilder text = new StringBuilder();
        for (Object item : items) {
            if (item != null && !item.toString().isBlank()) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                // Example: items " a ", null and "b" give "• a", a newline, then "• b".
                text.append("\u2022 ").append(item.toString().trim());
            }
        }
        addText(sections, context, labelRes, text.toString());
    }

    public static void addEntries(int labelRes, Context context, ArrayList<String> sections, List<?> entries) {
        ArrayList<String> lines = new ArrayList<>();
        for (Object item : entries) {
            TermEntry entry = (TermEntry) item;
            // Each entry becomes "value — meaning" joined with its formatted source; an item that
            // is not a TermEntry throws ClassCastException.
            lines.add(joinNonBlank(entry.value + " \u2014 " + entry.meaning, formatSources(context, List.of(entry.source))));
        }
        // Entries are separated by a blank line.
        addText(sections, context, labelRes, String.join("\n\n", lines));
    }

    public static String joinNonBlank(String... parts) {
        return AppUtils.joinNonBlank(parts);
    }

    public static String formatSources(Context context, List<?> sources) {
        ArrayList<String> quotes = new ArrayList<>();
        for (Object source : sources) {
            if (source != null && !source.toString().isBlank()) {
                quotes.add("\u00ab" + source.toString().trim() + "\u00bb");
            }
        }
        // No usable source gives an empty string rather than a bare label.
        if (quotes.isEmpty()) {
            return "";
        }
        // Example: sources " A " and "B" give the label, a space, then «A»; «B».
        return context.getString(com.misania.semaru.R.string.documents_source_ru) + " " + String.join("; ", quotes);
    }
}
