/*
 * Immutable carrier of one photo translation reply; every field is set once in the constructor,
 * and the objects passed in are kept as given.
 */
package unnamed;

import java.util.UUID;

// A photo translation reply: request id, target language, whether text was found, and the text.
public final class OcrResult {
    public final UUID requestId;
    public final String language;
    public final boolean success;
    public final String text;

    public OcrResult(UUID requestId, String language, boolean success, String text) {
        this.requestId = requestId;
        this.language = language;
        this.success = success;
        this.text = text;
    }
}
