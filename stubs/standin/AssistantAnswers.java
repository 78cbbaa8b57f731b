// Part of the stand-in server (see StandInServer): builds assistant/run answers from the request.
package standin;

import java.util.UUID;

import org.json.JSONObject;

final class AssistantAnswers {
    private AssistantAnswers() {
    }

    static JSONObject answer(JSONObject in) throws Exception {
        return new JSONObject().put("schema_version", 1).put("request_id", UUID.randomUUID().toString())
                .put("result", new JSONObject().put("status", "ok").put("needs_clarification", false));
    }
}
