/*
 * Gathers static helpers for one device signing key in the Android key store, plus the parser for
 * assistant replies. generateDeviceKey creates the key under keyStoreLock. getDevicePublicKey,
 * getDeviceKeyFingerprint and sign each load the key store afresh and look up the alias, throwing
 * KeyStoreException when it is absent. parseResponse checks a reply body against the request's
 * document and language, and any failure becomes InvalidAssistantResponseException.
 */
package unnamed;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.widget.Button;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.UUID;

import org.json.JSONObject;

// Shared contracts of the app: the device key in the Android key store (alias most-device-auth-v1,
// EC P-256, SHA256withECDSA), the assistant reply parser, the button look, the two quick-action
// results that open no document, and the coroutine context keys.
public final class AssistantContracts {
    public static final AssistantContracts INSTANCE = new AssistantContracts();
    public static final String KEY_ALIAS = "most-device-auth-v1";
    /**
     * Within this class only generateDeviceKey takes this lock; the reading and signing methods do
     * not.
     */
    public static final Object keyStoreLock = new Object();
    public static final QueryResult FIRST_CONTRACT = new QueryResult();
    public static final QueryResult SECOND_CONTRACT = new QueryResult();
    public static final ContextKey JOB_KEY = ContextKeys.JOB;
    public static final ContextKey INTERCEPTOR_KEY = ContextKeys.INTERCEPTOR;

    private AssistantContracts() {
    }

    public static void styleButton(Button button, boolean primary) {
        ButtonStyles.style(button, primary);
    }

    public static void generateDeviceKey() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        synchronized (keyStoreLock) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore");
            // The key is limited to signing with SHA-256 digests, which matches the
            // SHA256withECDSA used in sign.
            generator.initialize(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_SIGN)
                    .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .build());
            generator.generateKeyPair();
        }
    }

    // The public key as X.509 SubjectPublicKeyInfo DER bytes.
    public static byte[] getDevicePublicKey() throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The key store must be loaded before it is queried; the Android key store takes no stream
        // or password.
        keyStore.load(null);
        Certificate certificate = keyStore.getCertificate(KEY_ALIAS);
        if (certificate == null) {
            throw new KeyStoreException("SEMARU device key is missing.");
        }
        return certificate.getPublicKey().getEncoded();
    }

    // Lower-case hex SHA-256 of the public key bytes.
    public static String getDeviceKeyFingerprint() throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
        // The fingerprint is derived from the public key bytes, so it changes whenever a new key
        // is generated under the alias.
        return Sha256Hex.hexDigest(getDevicePublicKey());
    }

    // SHA256withECDSA signature (DER) of message with the device key.
    public static byte[] sign(byte[] message) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException, UnrecoverableKeyException, InvalidKeyException, SignatureException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // getKey returns null for a missing alias, so an absent entry and a non-private entry are
        // both reported as a missing key.
        Key key = keyStore.getKey(KEY_ALIAS, null);
        if (!(key instanceof PrivateKey)) {
            throw new KeyStoreException("SEMARU device key is missing.");
        }
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign((PrivateKey) key);
        signature.update(message);
        return signature.sign();
    }

    /**
     * Checks the assistant envelope {schema_version: 1, request_id: uuid v4, scenario_id,
     * user_language, result: {...}} (exact keys, at most 512 KiB) for the scenario asked for.
     * Anything else is InvalidAssistantResponseException.
     */
    public AssistantResponse parseResponse(Context context, byte[] body, Document document, String language) {
        try {
            JSONObject envelope = ResponseParser.parseJsonObject(body, 524288);
            ResponseParser.checkKeys(envelope, "schema_version", "request_id", "scenario_id", "user_language", "result");
            Object version = envelope.get("schema_version");
            // An Integer is required, so a reply carrying 1.0 or "1" is rejected even though both
            // read as one.
            if (!(version instanceof Integer) || (Integer) version != 1) {
                throw new InvalidAssistantResponseException();
            }
            UUID requestId = ResponseParser.parseRequestId(envelope);
            String scenarioId = ResponseParser.getString(envelope, "scenario_id", 64);
            String userLanguage = ResponseParser.getString(envelope, "user_language", 16);
            // The reply must echo the document's scenario and the language that was asked for, so
            // a reply meant for another request is refused.
            if (!scenarioId.equals(document.id) || !userLanguage.equals(language)) {
                throw new InvalidAssistantResponseException();
            }
            Object result = envelope.get("result");
            if (!(result instanceof JSONObject)) {
                throw new InvalidAssistantResponseException();
            }
            JSONObject resultJson = (JSONObject) result;
            // status must appear in ResponseParser.statusValues and be at most 32 characters long.
            if (!ResponseParser.statusValues.contains(ResponseParser.getString(resultJson, "status", 32))) {
                throw new InvalidAssistantResponseException();
            }
            // The value is not kept; the call is made only for the check it applies to
            // needs_clarification.
            ResponseParser.getBoolean(resultJson, "needs_clarification");
            // The result object is stored re-serialized through toString, not as the original
            // bytes.
            return new AssistantResponse(requestId, document, userLanguage, resultJson.toString());
        } catch (Throwable e) {
            // Catching Throwable turns errors as well as JSON failures into
            // InvalidAssistantResponseException; an exception already of that type is rethrown as
            // it is.
            throw sneaky(e instanceof InvalidAssistantResponseException ? e : new InvalidAssistantResponseException());
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
