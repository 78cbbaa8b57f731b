/*
 * Adds no state; all four values go unchanged to the DocumentRequest constructor.
 */
package unnamed;

import java.util.UUID;

// A checked reply of POST /api/v1/assistant/run for one scenario.
public final class AssistantResponse extends DocumentRequest {
    public AssistantResponse(UUID requestId, Document document, String language, String resultJson) {
        super(requestId, document, language, resultJson);
    }
}
