/*
 * Validates an assistant request and turns it into bytes. resultKindOf says which input a scenario
 * needs. save checks, in order, the scenario, the language, the notes length, the image, and then
 * the required input. build runs save before writing the JSON. loadExample builds a canned reply
 * with the keys each scenario's result carries, and Body hands out copies of the encoded bytes.
 */
package unnamed;

import android.content.Context;

import com.misania.semaru.R;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.EnumSet;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The assistant request: what each scenario needs (text, an image or either), the input checks
 * (notes at most 4000 code points, a JPEG of at most 3,500,000 bytes, a language code), and the
 * body of POST /api/v1/assistant/run:
 * {"scenario_id": Document.id, "user_language": code, "context_text": notes,
 *  "image_mime_type": "image/jpeg", "image_base64": std Base64} (the two image keys only with an image).
 */
public final class DocumentSaver {
    /**
     * Holds every Document constant.
     */
    public static final Set<Document> KNOWN_TYPES = EnumSet.allOf(Document.class);
    public static final int MAX_NOTES_CODE_POINTS = 4000;
    public static final int MAX_IMAGE_BYTES = 3500000;
    /**
     * The code is two or three lowercase letters, optionally followed by hyphen-separated subtags
     * of 1 to 8 letters or digits. "ru" and "uz-Latn" pass; "RU", "r" and "ru_" fail.
     */
    private static final Pattern LANGUAGE = Pattern.compile("^[a-z]{2,3}(?:-[A-Za-z0-9]{1,8})*$");

    private DocumentSaver() {
    }

    /**
     * Any scenario not listed here is text only, for example WRITE_RUSSIAN, SCHOOL_MESSAGE and
     * GENERAL_QUESTION.
     */
    public static ResultKind resultKindOf(Document document) {
        switch (document) {
            case DOCUMENT_EXPLAIN:
            case FILL_FORM:
            case CHECK_SUBMISSION:
                return ResultKind.IMAGE_ONLY;
            case SCHOOL_HOMEWORK:
            case DOCTOR_INSTRUCTION:
            case WORK_TASK:
            case WORK_TERMS:
                return ResultKind.TEXT_OR_IMAGE;
            default:
                return ResultKind.TEXT_ONLY;
        }
    }

    // Checks a request before it is sent; SaveException names the first problem.
    public static void save(Document document, String language, String notes, byte[] image) throws SaveException {
        if (document == null || !KNOWN_TYPES.contains(document)) {
            throw new SaveException("Unknown assistant scenario.");
        }
        if (language == null || !LANGUAGE.matcher(language).matches()) {
            throw new SaveException("Invalid language.");
        }
        // Code points are counted instead of chars, so 4000 emoji (8000 chars) pass and 4001 code
        // points fail. notes must be non-null here; build supplies "" for null.
        if (notes.codePointCount(0, notes.length()) > MAX_NOTES_CODE_POINTS) {
            throw new SaveException("Notes are too long.");
        }
        // The length test comes before the byte reads, so indexes 0 to 2 always exist. The first
        // three bytes must be the JPEG start marker FF D8 FF. Masking with 0xFF compares them as
        // unsigned values.
        if (image != null && (image.length > MAX_IMAGE_BYTES || image.length < 3
                || (image[0] & 0xFF) != 0xFF || (image[1] & 0xFF) != 0xD8 || (image[2] & 0xFF) != 0xFF)) {
            throw new SaveException("Invalid image.");
        }
        // isBlank treats whitespace-only notes as no text, so "   " fails a text-only scenario.
        boolean hasText = !notes.isBlank();
        switch (resultKindOf(document)) {
            case TEXT_ONLY:
                if (!hasText) {
                    throw new SaveException("Text is required.");
                }
                break;
            case IMAGE_ONLY:
                if (image == null) {
                    throw new SaveException("An image is required.");
                }
                break;
            // This case covers the text-or-image scenarios, which need at least one of the two.
            default:
                if (!hasText && image == null) {
                    throw new SaveException("Text or an image is required.");
                }
        }
    }

    public static Body build(Document document, String language, String notes, byte[] image) throws SaveException, JSONException {
        // A null note becomes "", so save receives a string and context_text is always present in
        // the body.
        String text = notes == null ? "" : notes;
        save(document, language, text, image);
        JSONObject json = new JSONObject()
                .put("scenario_id", document.id)
                .put("user_language", language)
                .put("context_text", text);
        // Uses standard Base64 with padding and no line breaks. The MIME type is fixed because
        // save has already required the JPEG marker.
        if (image != null) {
            json.put("image_mime_type", "image/jpeg").put("image_base64", Base64.getEncoder().encodeToString(image));
        }
        // The body is the UTF-8 encoding of the JSON text.
        return new Body(json.toString().getBytes(StandardCharsets.UTF_8));
    }

    // A sample result for the scenario, shown only in debuggable builds, in the shape the server
    // returns (so it passes the same checks).
    public static DocumentRequest loadExample(Context context, Document document, String language) throws JSONException {
        // One localized sample string fills every text field, and every list is empty. This method
        // does not run save.
        String sample = context.getString(R.string.am_example);
        JSONObject result = new JSONObject().put("status", "ok").put("needs_clarification", false)
                .put("clarifying_question_native", "");
        switch (document) {
            case DOCUMENT_EXPLAIN:
                result.put("document_type_native", sample).put("issuer_native", sample).put("plain_summary_native", sample)
                        .put("user_actions_native", new JSONArray()).put("money", new JSONArray()).put("dates", new JSONArray())
                        .put("attention_points", new JSONArray()).put("unclear_or_missing_native", new JSONArray())
                        .put("next_steps_native", new JSONArray());
                break;
            case FILL_FORM:
                result.put("form_type_native", sample).put("plain_summary_native", sample).put("fields", new JSONArray())
                        .put("missing_data_native", new JSONArray()).put("next_steps_native", new JSONArray());
                break;
            case CHECK_SUBMISSION:
                result.put("document_type_native", sample).put("plain_summary_native", sample)
                        .put("verification_scope_native", sample).put("checks", new JSONArray())
                        .put("missing_or_unclear_native", new JSONArray()).put("next_steps_native", new JSONArray());
                break;
            case WRITE_RUSSIAN:
                result.put("text_ru", sample).put("text_native", sample);
                break;
            case SCHOOL_MESSAGE:
                result.put("reply_ru", sample).put("reply_native", sample);
                break;
            case DOCTOR_PREPARE:
                result.put("visit_note_ru", sample).put("visit_note_native", sample);
                break;
            case WORK_MESSAGE:
                result.put("message_ru", sample).put("message_native", sample);
                break;
            // This branch covers SCHOOL_HOMEWORK, RUSSIAN_LANGUAGE, DOCTOR_INSTRUCTION, WORK_TASK,
            // WORK_TERMS and GENERAL_QUESTION, which all reply with answer_native alone.
            default:
                result.put("answer_native", sample);
                break;
        }
        // A new random request id is generated on every call.
        return new DocumentRequest(UUID.randomUUID(), document, language, result.toString());
    }

    // A request body ready to send.
    public static final class Body {
        private final byte[] bytes;

        Body(byte[] bytes) {
            this.bytes = bytes;
        }

        public byte[] toBytes() {
            // Returns a copy each time, so callers cannot change the stored body.
            return bytes.clone();
        }
    }
}
