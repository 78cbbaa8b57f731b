// Stand-in for Android's hardware-backed "AndroidKeyStore" provider, which the JVM under Robolectric
// lacks: keeps EC key pairs in memory under their aliases (real keys, real signatures), each with a
// self-signed certificate for its public key. Tests and the try command register it.
package standin;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import android.security.keystore.KeyGenParameterSpec;

import okhttp3.tls.HeldCertificate;

public final class AndroidKeyStoreProvider extends Provider {
    static final Map<String, HeldCertificate> ENTRIES = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "In-memory stand-in for Android's key store");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyPairGenerator.EC", Generator.class.getName());
    }

    /** Registers the provider once and empties the store, as on a fresh device. */
    public static void install() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
        ENTRIES.clear();
    }

    public static final class Generator extends KeyPairGeneratorSpi {
        private String alias;

        /**
         * Does nothing, whereas Android's key store generator refuses to be initialized without a
         * KeyGenParameterSpec.
         */
        @Override
        public void initialize(int keysize, SecureRandom random) {
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("KeyGenParameterSpec required");
            }
            // Only the alias is read, and every key is P-256. The spec's key size, purposes and
            // digests are ignored, while Android generates and restricts the key by them.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", "SunEC");
                generator.initialize(new ECGenParameterSpec("secp256r1"));
                KeyPair pair = generator.generateKeyPair();
                HeldCertificate held = new HeldCertificate.Builder().keyPair(pair).ecdsa256().build();
                ENTRIES.put(alias, held);
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            HeldCertificate held = ENTRIES.get(alias);
            return held == null ? null : held.keyPair().getPrivate();
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            HeldCertificate held = ENTRIES.get(alias);
            return held == null ? null : new Certificate[]{held.certificate()};
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            HeldCertificate held = ENTRIES.get(alias);
            return held == null ? null : held.certificate();
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // Gives the time of the call, not the key's creation time as Android's key store does.
            return ENTRIES.containsKey(alias) ? new Date() : null;
        }

        /**
         * Importing keys or certificates throws here, while Android's key store accepts imported
         * entries.
         */
        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are made by the key pair generator");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are made by the key pair generator");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("keys are made by the key pair generator");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            ENTRIES.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(ENTRIES.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return ENTRIES.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            for (Map.Entry<String, HeldCertificate> entry : ENTRIES.entrySet()) {
                if (entry.getValue().certificate().equals(cert)) {
                    return entry.getKey();
                }
            }
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
