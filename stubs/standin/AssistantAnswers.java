// Part of the stand-in server (see StandInServer): builds assistant/run answers from the request's
// scenario, notes and image, in the result shape each scenario's parser reads.
package standin;

import java.util.Base64;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

final class AssistantAnswers {
    private AssistantAnswers() {
    }

    static JSONObject answer(JSONObject in) throws Exception {
        String scenario = in.getString("scenario_id");
        String notes = in.optString("context_text", "").trim();
        String image = "";
        if (in.has("image_base64")) {
            byte[] jpeg = Base64.getDecoder().decode(in.getString("image_base64"));
            int[] size = StandInServer.jpegSize(jpeg);
            image = "image " + size[0] + "x" + size[1] + ", " + jpeg.length + " bytes";
        }
        String seen = notes.isEmpty() ? image : image.isEmpty() ? notes : notes + " (" + image + ")";
        JSONArray lines = new JSONArray();
        for (String line : notes.split("\\R")) {
            if (!line.isBlank()) {
                lines.put(line.trim());
            }
        }
        JSONObject result = new JSONObject().put("status", "ok").put("needs_clarification", false)
                .put("clarifying_question_native", "");
        switch (scenario) {
            case "document_explain":
                result.put("document_type_native", image.isEmpty() ? "text" : image).put("issuer_native", "")
                        .put("plain_summary_native", "Summary of " + seen).put("user_actions_native", lines)
                        .put("money", new JSONArray()).put("dates", new JSONArray())
                        .put("attention_points", new JSONArray().put(new JSONObject().put("title_native", "Read")
                                .put("explanation_native", seen).put("source_ru", notes)))
                        .put("unclear_or_missing_native", new JSONArray()).put("next_steps_native", lines);
                break;
            case "fill_form":
                JSONArray fields = new JSONArray();
                for (int i = 0; i < lines.length(); i++) {
                    fields.put(new JSONObject().put("label_native", "Field " + (i + 1)).put("value_ru", lines.getString(i))
                            .put("explanation_native", "From your notes").put("sources_ru", new JSONArray().put(lines.getString(i)))
                            .put("needs_user_action", false).put("note_native", ""));
                }
                result.put("form_type_native", image.isEmpty() ? "form" : image).put("plain_summary_native", "Form: " + seen)
                        .put("fields", fields).put("missing_data_native", new JSONArray()).put("next_steps_native", new JSONArray());
                break;
            case "check_submission":
                JSONArray checks = new JSONArray();
                for (int i = 0; i < lines.length(); i++) {
                    String line = lines.getString(i);
                    checks.put(new JSONObject().put("status", line.endsWith("?") ? "unclear" : "ok")
                            .put("title_native", "Item " + (i + 1)).put("explanation_native", line).put("source_ru", line));
                }
                result.put("document_type_native", image.isEmpty() ? "text" : image).put("plain_summary_native", "Checked: " + seen)
                        .put("verification_scope_native", lines.length() + " items").put("checks", checks)
                        .put("missing_or_unclear_native", new JSONArray()).put("next_steps_native", new JSONArray());
                break;
            case "write_russian":
                result.put("text_ru", notes).put("text_native", seen);
                break;
            case "school_message":
                result.put("reply_ru", notes).put("reply_native", seen);
                break;
            case "doctor_prepare":
                result.put("visit_note_ru", notes).put("visit_note_native", seen);
                break;
            case "work_message":
                result.put("message_ru", notes).put("message_native", seen);
                break;
            default:
                result.put("answer_native", "Answer to: " + seen);
                break;
        }
        return new JSONObject().put("schema_version", 1).put("request_id", UUID.randomUUID().toString())
                .put("scenario_id", scenario).put("user_language", in.getString("user_language")).put("result", result);
    }
}
