/*
 * Packages a finished assistant result for display, keeping the id and language that were passed
 * in next to the scenario.
 */
package unnamed;

import java.util.UUID;

// An assistant result ready to be shown: the request id, the scenario (Document), the user
// language and the result object as JSON text (also the reply's body and documentType).
public class DocumentRequest extends HttpRequest {
    public final Object requestId;
    public final Object scenario;
    public final Object language;
    public final Object resultJson;

    public DocumentRequest(UUID requestId, Document document, String language, String resultJson) {
        // The JSON text becomes the superclass body, and the Document is passed along with it. The
        // fields are typed Object, so callers must cast them back to UUID, Document and String.
        super(resultJson, document);
        this.requestId = requestId;
        this.scenario = document;
        this.language = language;
        this.resultJson = resultJson;
    }
}
