package unnamed;

import java.util.UUID;

// A checked assistant reply: its request id, the scenario asked for, the user language and the
// scenario's result object as JSON text.
public final class AssistantResponse {
    public final UUID requestId;
    public final Document document;
    public final String language;
    public final String resultJson;

    public AssistantResponse(UUID requestId, Document document, String language, String resultJson) {
        this.requestId = requestId;
        this.document = document;
        this.language = language;
        this.resultJson = resultJson;
    }
}
