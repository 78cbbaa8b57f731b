/*
 * Wraps the ResponseParser checks that an assistant reply goes through. The steps are: parse the
 * body up to a size limit, demand an exact key set, validate the request id, and read bounded
 * strings. Then the matching parser builds an explanation, a form or a submission review. Every
 * method delegates directly, so the rules themselves live in ResponseParser.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

// Strict checks of an assistant result envelope and its document result; any failure is
// DocumentResultException.
public final class DocumentResultParser {
    @SuppressWarnings("unchecked")
    public static final Set<String> SUPPORTED_LANGUAGES = Set.copyOf(new HashSet<String>(LanguageCatalog.languageCodes));

    private DocumentResultParser() {
    }

    // Always throws; typed so it can stand where a JSON object is expected.
    public static JSONObject reject() {
        throw new DocumentResultException();
    }

    public static JSONObject parseJson(byte[] body, int maxBytes) {
        // maxBytes is passed through unchanged and caps the body size that ResponseParser accepts.
        return ResponseParser.parseJsonObject(body, maxBytes);
    }

    public static void requireExactKeys(JSONObject json, String... keys) {
        ResponseParser.checkKeys(json, keys);
    }

    public static void validateRequestId(JSONObject json) {
        ResponseParser.parseRequestId(json);
    }

    public static String requireString(JSONObject json, String key, int maxChars) {
        return ResponseParser.getString(json, key, maxChars);
    }

    public static DocumentExplanation parseExplanation(JSONObject result) {
        return ResponseParser.parseDocumentResult(result);
    }

    public static FormResult parseForm(JSONObject result) {
        return ResponseParser.parseFormResult(result);
    }

    public static DocumentSubmissionReview parseSubmissionCheck(JSONObject result) {
        return ResponseParser.parseVerificationResult(result);
    }
}
