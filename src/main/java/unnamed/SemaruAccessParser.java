/*
 * Turns SEMARU access-service HTTP responses into AccessStatusSnapshot objects. fetchAccessStatus
 * signs a GET, sends it over HTTPS, captures the code, body and a bounded Retry-After,
 * disconnects, then parses. redeemToken checks a token, posts it through SemaruTransport and
 * parses the reply the same way. A 2xx reply must be JSON whose bound flag and status agree, and
 * the opt helpers return null for absent or JSON-null keys and throw AccessException on bad
 * values.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SemaruAccessParser {
    /**
     * The pattern is anchored: "M1-" followed by eight hyphen-separated groups of four characters
     * from A-Z, a-z or 2-7, for example "M1-AAAA-BBBB-CCCC-DDDD-EEEE-FFFF-2222-7777". Surrounding
     * spaces fail, so callers trim first.
     */
    public static final PatternMatcher TOKEN_PATTERN = new PatternMatcher("^M1-(?:[A-Za-z2-7]{4}-){7}[A-Za-z2-7]{4}$");

    public static final AccessStatusSnapshot parseAccessResponse(HttpResponse httpResponse) throws CloneNotSupportedException, JSONException, AccessException, AccessRequestException {
        byte[] bytes = httpResponse.body();
        Charset charset = StandardCharsets.UTF_8;
        charset.getClass();
        String responseText = new String(bytes, charset);
        int statusCode = httpResponse.statusCode;
        UUID periodId = null;
        String message = null;
        // Only 2xx codes yield a snapshot. A 200 or 204 enters here, and an empty 204 body then
        // fails as invalid JSON; a 429 or 500 falls through to the error branch.
        if (200 <= statusCode && statusCode < 300) {
            JSONObject json;
            try {
                json = new JSONObject(responseText);
            } catch (JSONException e) {
                throw new AccessException("SEMARU access response is not valid JSON.", e);
            }
            boolean bound;
            try {
                // bound is required; a missing key or a value that getBoolean rejects aborts the
                // parse.
                bound = json.getBoolean("bound");
            } catch (JSONException e) {
                throw new AccessException("SEMARU access response is missing a required boolean.", e);
            }
            String accessStatusValue = optString(json, "access_status");
            // A null here covers both an absent key and JSON null; blank text is refused as well.
            if (accessStatusValue == null || Strings.isBlank(accessStatusValue)) {
                throw new AccessException("SEMARU access response is missing a required string.", null);
            }
            AccessStatusSet allStatuses = AccessStatus.ALL_STATUSES;
            allStatuses.getClass();
            // Searches linearly for the first status whose code equals the text exactly, case
            // included; running off the end leaves candidate null.
            EnumIterator iterator = new EnumIterator(allStatuses);
            Object candidate;
            while (true) {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
                if (((AccessStatus) candidate).code.equals(accessStatusValue)) {
                    break;
                }
            }
            AccessStatus accessStatus = (AccessStatus) candidate;
            if (accessStatus == null) {
                throw new AccessException("Unknown SEMARU access status.", null);
            }
            AccessStatus unboundStatus = AccessStatus.UNBOUND;
            // bound and status must agree: bound false needs UNBOUND, and bound true forbids it,
            // so bound true with UNBOUND is rejected.
            if (!bound && accessStatus != unboundStatus) {
                throw new AccessException("Unbound SEMARU access response has invalid status.", null);
            }
            if (bound && accessStatus == unboundStatus) {
                throw new AccessException("Bound SEMARU access response has invalid status.", null);
            }
            // The remaining fields are optional and each stays null when absent or JSON null, but
            // a present value of the wrong shape still fails the whole parse.
            String employeeId = optString(json, "employee_id");
            Instant validFrom = optInstant(json, "valid_from");
            Instant validUntil = optInstant(json, "valid_until");
            String periodIdText = optString(json, "period_id");
            if (periodIdText != null) {
                try {
                    periodId = UUID.fromString(periodIdText);
                } catch (IllegalArgumentException e) {
                    throw new AccessException("SEMARU access response contains an invalid period identifier.", e);
                }
            }
            // Millisecond amounts go through optLongLimit, photo counts through optIntLimit, and
            // Assistant counts through optAssistantCount, which also refuses non-integer JSON
            // types. The first bad field aborts the whole snapshot.
            return new AccessStatusSnapshot(
                bound,
                employeeId,
                accessStatus,
                validFrom,
                validUntil,
                periodId,
                optInstant(json, "period_starts_at"),
                optInstant(json, "period_ends_at"),
                optLongLimit(json, "live_daily_limit_ms"),
                optLongLimit(json, "live_period_limit_ms"),
                optIntLimit(json, "photo_daily_limit"),
                optIntLimit(json, "photo_period_limit"),
                optLongLimit(json, "live_daily_effective_limit_ms"),
                optLongLimit(json, "live_daily_used_ms"),
                optLongLimit(json, "live_daily_remaining_ms"),
                optLongLimit(json, "live_period_effective_limit_ms"),
                optLongLimit(json, "live_period_used_ms"),
                optLongLimit(json, "live_period_remaining_ms"),
                optIntLimit(json, "photo_daily_effective_limit"),
                optIntLimit(json, "photo_daily_used"),
                optIntLimit(json, "photo_daily_remaining"),
                optIntLimit(json, "photo_period_effective_limit"),
                optIntLimit(json, "photo_period_used"),
                optIntLimit(json, "photo_period_remaining"),
                optAssistantCount(json, "assistant_daily_limit"),
                optAssistantCount(json, "assistant_period_limit"),
                optAssistantCount(json, "assistant_daily_effective_limit"),
                optAssistantCount(json, "assistant_daily_used"),
                optAssistantCount(json, "assistant_daily_remaining"),
                optAssistantCount(json, "assistant_period_effective_limit"),
                optAssistantCount(json, "assistant_period_used"),
                optAssistantCount(json, "assistant_period_remaining")
            );
        }
        // Every non-2xx status ends in an AccessRequestException carrying the status code, any
        // error_code and the response's retryAfter.
        Long retryAfter = (Long) httpResponse.retryAfter;
        String errorCode = null;
        // Reading the error body is best effort: any exception is swallowed, and fields read
        // before it keep their values, so error_code can survive while message stays null.
        try {
            JSONObject errorJson = new JSONObject(responseText);
            errorCode = optString(errorJson, "error_code");
            if (errorJson.has("retryable") && !errorJson.isNull("retryable")) {
                errorJson.getBoolean("retryable");
            }
            message = optString(errorJson, "message");
        } catch (Exception e) {
            // A malformed error body falls back to the default message.
        }
        String failureMessage = message == null ? "SEMARU access request failed." : message;
        throw new AccessRequestException(statusCode, errorCode, retryAfter, failureMessage);
    }

    public static final AccessStatusSnapshot fetchAccessStatus(ApiClient apiClient) throws IOException, CloneNotSupportedException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, SignatureException, UnrecoverableKeyException, CertificateException, JSONException {
        // Signs a GET with an empty body; the signed request supplies the path used to build the
        // URL.
        HttpRequest signedRequest = SemaruRequestSigner.signRequest(apiClient, "GET", "/api/v1/access/status", new byte[0], 262144);
        String path = (String) signedRequest.path;
        // A GET must go out without a body, so a non-empty signed body is refused before any
        // connection is opened.
        if (signedRequest.body().length != 0) {
            Failures.failArgument("SEMARU GET request body must be empty.");
            return null;
        }
        String urlText = SemaruTransport.BASE_URL + path;
        URL url = new URL(urlText);
        SemaruTransport.validateUrl(url, path);
        URLConnection connection = url.openConnection();
        // Only an HttpsURLConnection is used; any other connection type, such as one for plain
        // http, is refused.
        HttpsURLConnection httpsURLConnection = connection instanceof HttpsURLConnection ? (HttpsURLConnection) connection : null;
        if (httpsURLConnection == null) {
            Failures.failConnection("SEMARU endpoint is not HTTPS.");
            return null;
        }
        HttpResponse response;
        // The finally block disconnects even when configuring, reading or header parsing throws;
        // parsing happens afterwards, from bytes already held in memory.
        try {
            SemaruTransport.configureGet(httpsURLConnection, signedRequest);
            int responseCode = httpsURLConnection.getResponseCode();
            byte[] body = SemaruTransport.readBody(httpsURLConnection, responseCode);
            String headerField = httpsURLConnection.getHeaderField("Retry-After");
            Long retryAfter = null;
            if (headerField != null) {
                // Retry-After is kept only as whole seconds from 0 to 3600: "120" is kept, while
                // "7200" or "-5" leave it null.
                Long parsedRetryAfter = NumberParser.parseLong(headerField);
                if (parsedRetryAfter != null) {
                    long seconds = parsedRetryAfter;
                    // Only delays of up to one hour are honoured.
                    if (0 <= seconds && seconds < 3601) {
                        retryAfter = parsedRetryAfter;
                    }
                }
            }
            response = new HttpResponse(responseCode, body, retryAfter);
        } finally {
            httpsURLConnection.disconnect();
        }
        return parseAccessResponse(response);
    }

    public static final AccessStatusSnapshot redeemToken(ApiClient apiClient, String token) {
        // Every throwable, checked ones included, is rethrown unchanged through sneakyRethrow, so
        // the method declares no checked exceptions.
        try {
            token.getClass();
            // Whitespace around the token is trimmed before the anchored pattern check, so padded
            // input still passes.
            String trimmedToken = Strings.trim(token).toString();
            if (!TOKEN_PATTERN.matches(trimmedToken)) {
                Failures.failArgument("Invalid SEMARU access token format.");
                return null;
            }
            Charset charset = StandardCharsets.UTF_8;
            String requestJson = new JSONObject().put("token", trimmedToken).toString();
            requestJson.getClass();
            byte[] bytes = requestJson.getBytes(charset);
            bytes.getClass();
            // The reply goes through the same parsing as a status fetch, so redeeming returns a
            // snapshot or throws.
            return parseAccessResponse(SemaruTransport.send(apiClient, "/api/v1/access/redeem", bytes, 15000, 4096));
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    public static final Instant optInstant(JSONObject json, String key) throws AccessException {
        String value = optString(json, key);
        if (value == null) {
            return null;
        }
        // Text that Instant.parse rejects becomes AccessException; an absent or JSON-null key has
        // already returned null.
        try {
            return Instant.parse(value);
        } catch (DateTimeParseException e) {
            throw new AccessException("SEMARU access response contains an invalid timestamp.", e);
        }
    }

    public static final String optString(JSONObject json, String key) throws AccessException {
        if (!json.has(key) || json.isNull(key)) {
            return null;
        }
        try {
            return json.getString(key);
        } catch (JSONException e) {
            throw new AccessException("SEMARU access response contains an invalid string.", e);
        }
    }

    public static final Long optLongLimit(JSONObject json, String key) throws AccessException {
        if (!json.has(key) || json.isNull(key)) {
            return null;
        }
        try {
            long value = json.getLong(key);
            // Zero is a valid limit, but any negative value, such as -1, is refused.
            if (value < 0) {
                throw new AccessException("SEMARU access response contains a negative limit.", null);
            }
            return value;
        } catch (JSONException e) {
            throw new AccessException("SEMARU access response contains an invalid numeric limit.", e);
        }
    }

    public static final Integer optIntLimit(JSONObject json, String key) throws AccessException {
        Long limit = optLongLimit(json, key);
        if (limit == null) {
            return null;
        }
        long limitValue = limit;
        // Values that fit a long but exceed Integer.MAX_VALUE are refused: 3000000000 fails, while
        // 2147483647 passes.
        if (limitValue > Integer.MAX_VALUE) {
            throw new AccessException("SEMARU access response contains an oversized numeric limit.", null);
        }
        return (int) limitValue;
    }

    public static final Integer optAssistantCount(JSONObject json, String key) throws JSONException, AccessException {
        if (!json.has(key) || json.isNull(key)) {
            return null;
        }
        Object value = json.get(key);
        long count;
        // Only values held as Integer or Long are accepted, so 5.0 or "5" is refused, unlike
        // optIntLimit, which reads through getLong.
        if (value instanceof Integer) {
            count = ((Number) value).intValue();
        } else if (value instanceof Long) {
            count = ((Number) value).longValue();
        } else {
            throw new AccessException("Invalid Assistant usage count.", null);
        }
        // The count must lie in 0..Integer.MAX_VALUE; a Long such as 3000000000, or any negative
        // count, is refused.
        if (0 > count || count > Integer.MAX_VALUE) {
            throw new AccessException("Assistant usage count is out of range.", null);
        }
        return (int) count;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so any Throwable is thrown as is. The method
        // never returns normally; its RuntimeException return type only lets callers write throw
        // sneakyRethrow(...).
        throw (T) thrown;
    }
}
