/*
 * Validates responses as strict JSON. parseJsonObject turns a size-limited UTF-8 body into exactly
 * one object. The parse*Result methods then check that the object has exactly the expected keys
 * and read each value with a type check and a length or count limit. parseBaseResult reads the
 * status, summary, next-step and clarification fields shared by the document, verification and
 * form parsers. Rejections go through fail(), which throws InvalidProtocolDataException. That
 * exception, and any JSONException from JSONObject.get on a missing key, escapes through rethrow
 * unchanged, not wrapped.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import kotlin.collections.SetsKt;

public abstract class ResponseParser {
    public static final Set defaultSet = SharedSets.DEFAULT;
    // The context key of the coroutine exception handler.
    public static final ContextKey KEY = ContextKey.of(kotlinx.coroutines.CoroutineExceptionHandler.Key);
    /**
     * Only these status strings pass parseBaseResult.
     */
    public static final Set statusValues = SetsKt.setOf(new String[]{"ok", "partial", "unreadable"});
    /**
     * The pattern allows a lowercase letter followed by up to 95 lowercase letters, digits or
     * underscores.
     */
    public static final PatternMatcher namePattern = new PatternMatcher("[a-z][a-z0-9_]{0,95}");

    public static UUID parseRequestId(JSONObject json) {
        // A limit of 36 code points fits the canonical 8-4-4-4-12 hex form of a UUID.
        String s = getString(json, "request_id", 36);
        UUID id = UUID.fromString(s);
        // Only version 4 UUIDs pass, and the parsed UUID's string form must also pass
        // Checks.matches against the raw input.
        if (id.version() != 4 || !Checks.matches(id.toString(), s)) {
            fail();
            // Never reached, because fail() always throws. It tells the compiler that this branch
            // ends.
            throw null;
        }
        return id;
    }

    public static BaseResult parseBaseResult(JSONObject json, int maxLength) {
        // The status is limited to 32 code points before the set check.
        String status = getString(json, "status", 32);
        if (!statusValues.contains(status)) {
            fail();
            throw null;
        }
        // The caller sets the summary limit: 8000 for document explanations and 6000 for
        // verification and form results.
        String summary = getString(json, "plain_summary_native", maxLength);
        ArrayList<String> nextSteps = getStringList(json, "next_steps_native", 20);
        boolean needsClarification = getBoolean(json, "needs_clarification");
        String clarifyingQuestion = getString(json, "clarifying_question_native", 2000);
        return new BaseResult(status, summary, nextSteps, needsClarification, clarifyingQuestion);
    }

    public static DocumentExplanation parseDocumentResult(JSONObject json) {
        try {
            // The key set must match exactly, so any missing or extra key fails before any value
            // is read.
            checkKeys(json, "status", "document_type_native", "issuer_native", "plain_summary_native",
                "user_actions_native", "money", "dates", "attention_points",
                "unclear_or_missing_native", "next_steps_native", "needs_clarification",
                "clarifying_question_native");
            BaseResult base = parseBaseResult(json, 8000);
            String docType = getString(json, "document_type_native", 1000);
            String issuer = getString(json, "issuer_native", 1000);
            ArrayList<String> userActions = getStringList(json, "user_actions_native", 20);
            JSONArray moneyArray = getArray(json, "money", 30);
            ArrayList<TermEntry> money = new ArrayList<>(moneyArray.length());
            for (int i = 0, l = moneyArray.length(); i < l; ++i) {
                // Every money element must be an object, and a single non-object element fails the
                // whole parse.
                JSONObject obj = moneyArray.get(i) instanceof JSONObject o ? o : null;
                if (obj == null) {
                    fail();
                    throw null;
                }
                money.add(parseTerm(obj, "amount"));
            }
            JSONArray datesArray = getArray(json, "dates", 30);
            ArrayList<TermEntry> dates = new ArrayList<>(datesArray.length());
            for (int i = 0, l = datesArray.length(); i < l; ++i) {
                JSONObject obj = datesArray.get(i) instanceof JSONObject o ? o : null;
                if (obj == null) {
                    fail();
                    throw null;
                }
                dates.add(parseTerm(obj, "date"));
            }
            ArrayList attentionPoints = getObjectList(json, "attention_points", 30,
                new ObjectReader(4));
            ArrayList<String> unclear = getStringList(json, "unclear_or_missing_native", 30);
            return new DocumentExplanation(base, docType, issuer, userActions, money, dates,
                attentionPoints, unclear);
        } catch (Throwable e) {
            // Rethrows any failure unchanged, including InvalidProtocolDataException from fail().
            throw rethrow(e);
        }
    }

    public static DocumentSubmissionReview parseVerificationResult(JSONObject json) {
        checkKeys(json, "status", "document_type_native", "plain_summary_native",
            "verification_scope_native", "checks", "missing_or_unclear_native",
            "next_steps_native", "needs_clarification", "clarifying_question_native");
        BaseResult base = parseBaseResult(json, 6000);
        String docType = getString(json, "document_type_native", 1000);
        String scope = getString(json, "verification_scope_native", 2000);
        ArrayList checks = getObjectList(json, "checks", 40,
            new ObjectReader(5));
        ArrayList<String> missing = getStringList(json, "missing_or_unclear_native", 30);
        return new DocumentSubmissionReview(base, docType, scope, checks, missing);
    }

    public static FormResult parseFormResult(JSONObject json) {
        checkKeys(json, "status", "form_type_native", "plain_summary_native", "fields",
            "missing_data_native", "next_steps_native", "needs_clarification",
            "clarifying_question_native");
        BaseResult base = parseBaseResult(json, 6000);
        String formType = getString(json, "form_type_native", 1000);
        ArrayList fields = getObjectList(json, "fields", 40,
            new ObjectReader(3));
        ArrayList<String> missing = getStringList(json, "missing_data_native", 30);
        return new FormResult(base, formType, fields, missing);
    }

    public static JSONObject parseJsonObject(byte[] body, int maxBytes) {
        try {
            // An empty body, or one larger than maxBytes, fails before decoding.
            if (body.length == 0 || body.length > maxBytes) {
                fail();
                throw null;
            }
            // With REPORT, malformed or unmappable UTF-8 throws CharacterCodingException and is
            // not replaced with substitute characters. That exception escapes unchanged through
            // rethrow.
            JSONTokener tokener = new JSONTokener(StandardCharsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(body)).toString());
            // The top-level value must be an object, so an array or a scalar fails.
            JSONObject object = tokener.nextValue() instanceof JSONObject o ? o : null;
            if (object == null) {
                fail();
                throw null;
            }
            // Anything after the top-level object is rejected.
            if (tokener.nextClean() != 0) {
                fail();
                throw null;
            }
            return object;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static TermEntry parseTerm(JSONObject json, String valueKey) {
        // The term object must hold exactly valueKey, meaning_native and source_ru. valueKey is
        // "amount" for money entries and "date" for date entries.
        checkKeys(json, valueKey, "meaning_native", "source_ru");
        String value = getString(json, valueKey, 200);
        String meaning = getString(json, "meaning_native", 2000);
        String source = getString(json, "source_ru", 1000);
        return new TermEntry(value, meaning, source);
    }

    public static void checkKeys(JSONObject json, String... expected) {
        // Set comparison ignores key order, so only membership counts. For example, keys {status,
        // extra} against expected {status} fail.
        Set<String> actual = new LinkedHashSet<>();
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            actual.add(it.next());
        }
        if (!actual.equals(SetsKt.setOf(expected))) {
            fail();
            throw null;
        }
    }

    public static JSONArray getArray(JSONObject json, String key, int maxSize) {
        try {
            // A missing key makes JSONObject.get throw JSONException. A present value that is not
            // an array, or that has more than maxSize elements, fails through fail().
            JSONArray value = json.get(key) instanceof JSONArray array ? array : null;
            if (value == null || value.length() > maxSize) {
                fail();
                throw null;
            }
            return value;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static ArrayList<String> getStringList(JSONObject json, String key, int maxSize) {
        try {
            JSONArray array = getArray(json, key, maxSize);
            ArrayList<String> list = new ArrayList<>(array.length());
            for (int i = 0, l = array.length(); i < l; ++i) {
                // Elements must already be strings, so numbers, booleans and JSON null are not
                // converted.
                String s = array.get(i) instanceof String s2 ? s2 : null;
                if (s == null) {
                    fail();
                    throw null;
                }
                list.add(s);
            }
            return list;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static ArrayList getObjectList(JSONObject json, String key, int maxSize,
            UnaryFunction reader) {
        try {
            JSONArray array = getArray(json, key, maxSize);
            ArrayList list = new ArrayList<>(array.length());
            for (int i = 0, l = array.length(); i < l; ++i) {
                JSONObject object = array.get(i) instanceof JSONObject o ? o : null;
                if (object == null) {
                    fail();
                    throw null;
                }
                // The reader maps each validated object to the element stored in the result.
                list.add(reader.read(object));
            }
            return list;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static String getString(JSONObject json, String key, int maxChars) {
        try {
            // Only String instances pass, so JSON null or a number fails here.
            String value = json.get(key) instanceof String s ? s : null;
            if (value == null) {
                fail();
                throw null;
            }
            // Length is counted in code points, so a character outside the Basic Multilingual
            // Plane counts once although it takes two chars.
            if (value.codePointCount(0, value.length()) > maxChars) {
                fail();
                throw null;
            }
            return value;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static boolean getBoolean(JSONObject json, String key) {
        try {
            // Only a JSON boolean passes, so a string such as "true" fails.
            Boolean value = json.get(key) instanceof Boolean b ? b : null;
            if (value == null) {
                fail();
                throw null;
            }
            return value;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static void fail() {
        // Always throws through rethrow, which is why each caller follows it with an unreachable
        // throw null.
        throw rethrow(new InvalidProtocolDataException());
    }

    // Throws the given throwable without requiring a checked declaration.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is. The
        // RuntimeException return type lets callers write throw rethrow(e), so the compiler sees
        // the branch end.
        throw (T) thrown;
    }
}
