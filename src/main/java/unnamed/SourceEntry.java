/*
 * Holder of one grounding source whose three fields are set once in the constructor and never
 * checked, so any of them may be null.
 */
package unnamed;

// A source an answer is grounded on: title, excerpt and link (any may be blank).
public final class SourceEntry {
    public final String title;
    public final String body;
    public final String url;

    public SourceEntry(String title, String body, String url) {
        this.title = title;
        this.body = body;
        this.url = url;
    }
}
