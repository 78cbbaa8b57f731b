/*
 * Sends a photo and a target language to the photo translation endpoint and turns the reply into
 * an OCR result or a thrown TranslationResult. translatePhoto builds the request body, posts it
 * through ApiTransport, and parses a 200 body with PhotoTranslationCodec. Build, transport and
 * invalid-response failures are wrapped with kind 8. Every non-200 status ends in kind 16,
 * carrying an error code only for a strictly validated quota error.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PhotoTranslateClient {

    /**
     * The exact key set a 429 body must have; one extra or missing key drops the code.
     */
    public static final Set<String> ERROR_RESPONSE_KEYS = CameraUtils.setOf(
            new String[]{"request_id", "error_code", "message", "retryable"}
    );

    public static OcrResult translatePhoto(
            ApiClient client, String targetLanguage, byte[] imageBytes
    ) throws CloneNotSupportedException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, SignatureException, UnrecoverableKeyException, CertificateException, JSONException, TranslationResult {
        targetLanguage.getClass();
        imageBytes.getClass();
        byte[] requestBytes = null;
        try {
            requestBytes = PhotoTranslationCodec.buildRequestBody(targetLanguage, imageBytes);
        } catch (IllegalArgumentException e) {
            // Argument errors while building the request are wrapped with kind 8 and no code.
            throw new TranslationResult(null, e, 8);
        }
        HttpResponse response = null;
        try {
            response = ApiTransport.post(client, "/api/v1/photo/translate", requestBytes, 90000, 6291456);
        } catch (IOException e2) {
            throw new TranslationResult(null, e2, 8);
        } catch (IllegalArgumentException e3) {
            throw new TranslationResult(null, e3, 8);
        }
        int code = response.statusCode;
        if (code == 200) {
            try {
                byte[] bodyBytes = response.body();

                return PhotoTranslationCodec.parseResponse(targetLanguage, bodyBytes);
            } catch (Exception parseFailed) {
                // Only InvalidResponseException is wrapped; any other failure from reading or
                // parsing the body propagates as thrown.
                if (!(parseFailed instanceof InvalidResponseException)) {
                    throw parseFailed;
                }
                throw new TranslationResult(null, parseFailed, 8);
            }
        } else {
            byte[] errorBody = response.body();
            errorBody.getClass();
            // Error code reported only for a well-formed, non-retryable quota error body.
            String codeString = null;
            // Only a 429 with a body of 1 to 4096 bytes is inspected; other statuses or sizes
            // throw with a null code.
            if (code == 429 && errorBody.length != 0 && errorBody.length <= 4096) {
                try {
                    Charset charset = StandardCharsets.UTF_8;
                    charset.getClass();

                    String bodyText = new String(errorBody, charset);
                    JSONObject root = new JSONObject(bodyText);
                    Iterator<String> keyIterator = root.keys();
                    LinkedHashSet<String> keys = new LinkedHashSet<>();
                    while (keyIterator.hasNext()) {
                        String key = keyIterator.next();
                        keys.add(key);
                    }

                    // Set equality ignores order, so the order of keys in the JSON does not
                    // matter.
                    if (keys.equals(ERROR_RESPONSE_KEYS)) {
                        String requestId = root.getString("request_id");
                        try {
                            UUID uuid = UUID.fromString(requestId);

                            if (uuid.version() == 4) {
                                String uuidString = uuid.toString();
                                // The round trip rejects non-canonical forms such as uppercase
                                // hex, since UUID.toString emits lowercase.
                                if (Checks.areEqual(uuidString, requestId)) {
                                    String errorCode = root.getString("error_code");
                                    String errorMessage = root.getString("message");
                                    errorMessage.getClass();
                                    // The message must have 1 to 1024 characters.
                                    if (errorMessage.length() != 0 && errorMessage.length() <= 1024) {
                                        Boolean retryable = null;
                                        try {
                                            Object retryCandidate = root.get("retryable");
                                            // retryable must be a JSON boolean; the string "false"
                                            // leaves it null and drops the code.
                                            if (retryCandidate instanceof Boolean) {
                                                retryable = (Boolean) retryCandidate;
                                            }
                                        } catch (JSONException e6) {
                                            retryable = null;
                                        }

                                        if (retryable == null) {
                                            codeString = null;
                                        } else {
                                            // The code survives only as photo_quota_exceeded with
                                            // retryable false; with retryable true or any other
                                            // code, it becomes null.
                                            codeString = Checks.areEqual(errorCode, "photo_quota_exceeded") && !retryable ? errorCode : null;
                                        }
                                    }
                                }
                            }
                        } catch (IllegalArgumentException e4) {
                            codeString = null;
                        }
                    }
                } catch (JSONException e5) {
                    codeString = null;
                }
            }

            // Reached for every non-200 response, with codeString null unless each check above
            // passed.
            throw new TranslationResult(codeString, null, 16);
        }
    }
}
