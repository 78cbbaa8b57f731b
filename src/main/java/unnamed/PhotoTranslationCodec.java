/*
 * Encodes photo translation requests and checks their responses. buildRequestBody checks the
 * language against the supported set, validates the image bytes, Base64-encodes them into a
 * three-field JSON object and limits the UTF-8 body size. parseResponse decodes a UTF-8 JSON body,
 * requires exactly four keys, and checks each field's type and how the fields agree before
 * building an OcrResult. Every failure while parsing reaches the caller as
 * InvalidResponseException, or as the exception that reached the outer catch.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PhotoTranslationCodec {
    public static final Set supportedLanguages = LanguageCatalog.languageCodes;

    public static byte[] buildRequestBody(String language, byte[] imageData) throws JSONException {
        // These getClass calls throw a NullPointerException on a null argument.
        language.getClass();
        imageData.getClass();
        // An unsupported language is rejected before the image bytes are examined.
        if (supportedLanguages.contains(language)) {
            validateJpeg(imageData);
            String encodedImage = Base64.getEncoder().encodeToString(imageData);
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("target_language_code", language);
            jsonRequest.put("image_mime_type", "image/jpeg");
            jsonRequest.put("image_base64", encodedImage);
            String jsonString = jsonRequest.toString();
            jsonString.getClass();
            Charset charset = StandardCharsets.UTF_8;
            charset.getClass();
            byte[] bytes = jsonString.getBytes(charset);
            bytes.getClass();
            // The limit is 6291456 = 6 × 1024 × 1024 bytes. The largest image accepted is
            // 3,500,000 bytes, which becomes 4,666,668 Base64 characters (1,166,667 groups of 3
            // bytes, 4 characters each), so the JSON wrapper still leaves room under this limit.
            if (bytes.length <= 6291456) {
                return bytes;
            }
            Preconditions.throwIllegalArgumentMessage("SEMARU photo request body is too large.");
            return null;
        }
        Preconditions.throwIllegalArgumentMessage("Unsupported SEMARU photo target language.");
        return null;
    }

    public static OcrResult parseResponse(String expectedLanguage, byte[] body) {
        try {
            body.getClass();
            expectedLanguage.getClass();
            try {
                Charset charset = StandardCharsets.UTF_8;
                charset.getClass();
                String jsonString = new String(body, charset);
                JSONObject jsonObject = new JSONObject(jsonString);
                // The key set must match exactly, so a missing key or any extra key fails.
                checkKeys(jsonObject, CameraUtils.setOf(new String[]{"request_id", "target_language_code", "has_text", "translated_text"}));
                String requestId = getString(jsonObject, "request_id");
                // A malformed id makes UUID.fromString throw IllegalArgumentException, which the
                // catch below turns into InvalidResponseException.
                UUID uuid = UUID.fromString(requestId);
                String uuidToString = uuid.toString();
                String lowercaseRequestId = requestId.toLowerCase(Locale.ROOT);
                lowercaseRequestId.getClass();
                // The canonical lowercase text must equal the received id lowered. So only the
                // 36-character hyphenated form passes, in any letter case, and shortened forms
                // that fromString parses are refused.
                if (!Checks.areEqual(uuidToString, lowercaseRequestId)) {
                    throw new InvalidResponseException();
                }
                String targetLanguageCode = getString(jsonObject, "target_language_code");
                // The response must echo the exact language code that was requested.
                if (!targetLanguageCode.equals(expectedLanguage)) {
                    throw new InvalidResponseException();
                }
                Object hasTextObj = jsonObject.get("has_text");
                // has_text must be a real JSON boolean, so a string such as "true" is rejected.
                if (!(hasTextObj instanceof Boolean)) {
                    throw new InvalidResponseException();
                }
                String translatedText = getString(jsonObject, "translated_text");
                if (translatedText.length() > 100000) {
                    throw new InvalidResponseException();
                }
                // The flag and the text must agree: true needs non-blank text, and false needs an
                // empty string. For example, has_text false with " " fails at the second check.
                if (((Boolean) hasTextObj).booleanValue() && Strings.isBlank(translatedText)) {
                    throw new InvalidResponseException();
                }
                if (!((Boolean) hasTextObj).booleanValue() && translatedText.length() > 0) {
                    throw new InvalidResponseException();
                }
                boolean hasText = ((Boolean) hasTextObj).booleanValue();
                return new OcrResult(uuid, targetLanguageCode, hasText, translatedText);
            } catch (InvalidResponseException e) {
                throw e;
            } catch (Exception exception) {
                throw new InvalidResponseException();
            }
        } catch (Throwable throwable) {
            // The outer catch routes any throwable through rethrowUnchecked, so checked exceptions
            // leave without a throws clause on this method.
            throw rethrowUnchecked(throwable);
        }
    }

    public static void checkKeys(JSONObject jsonObject, Set expectedKeys) throws InvalidResponseException {
        // Set equality ignores order, so the JSON keys may appear in any sequence.
        Collection responseKeys = new LinkedHashSet();
        Iterator keysIterator = jsonObject.keys();
        while (keysIterator.hasNext()) {
            responseKeys.add(keysIterator.next());
        }
        if (!responseKeys.equals(expectedKeys)) {
            throw new InvalidResponseException();
        }
    }

    public static String getString(JSONObject jsonObject, String key) throws JSONException, InvalidResponseException {
        // JSONObject.get throws JSONException for a missing key. A number, a boolean or JSON null
        // is not a String, so it is rejected.
        Object value = jsonObject.get(key);
        if (value instanceof String) {
            return (String) value;
        }
        throw new InvalidResponseException();
    }

    public static void validateJpeg(byte[] imageData) {
        imageData.getClass();
        // The checks run in a fixed order: empty, then longer than 3,500,000 bytes, then the three
        // leading bytes. The length >= 3 guard means a 1- or 2-byte array fails as "not JPEG"
        // instead of being indexed out of bounds.
        if (imageData.length != 0) {
            if (imageData.length <= 3500000) {
                if (imageData.length >= 3 && imageData[0] == -1 && imageData[1] == -40 && imageData[2] == -1) {
                    return;
                }
                Preconditions.throwIllegalArgumentMessage("SEMARU photo is not JPEG.");
                return;
            }
            Preconditions.throwIllegalArgumentMessage("SEMARU photo is too large.");
            return;
        }
        Preconditions.throwIllegalArgumentMessage("SEMARU photo is empty.");
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
