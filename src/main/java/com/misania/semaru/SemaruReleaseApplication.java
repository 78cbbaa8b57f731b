/*
 * Checks at process start that the app's signing certificates are ones SignatureChecker accepts,
 * and stops start-up otherwise. onCreate reads the signing info from the package manager and
 * hashes each APK content signer with SHA-256. Each digest becomes a 64-character lower-case hex
 * string, and the list goes to SignatureChecker.isTrusted. Null signing info or any exception on
 * the way leaves the result false, and a false result makes onCreate throw a SecurityException.
 */
package com.misania.semaru;

import android.app.Application;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import java.security.MessageDigest;
import java.util.ArrayList;

import unnamed.SignatureChecker;

public final class SemaruReleaseApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        // Starts false so that every path that never reaches isTrusted ends in the
        // SecurityException below, including null signingInfo and any exception caught on the way.
        boolean verified = false;
        try {
            // 134217728 = PackageManager.GET_SIGNING_CERTIFICATES
            SigningInfo signingInfo = getPackageManager().getPackageInfo(getPackageName(), 134217728).signingInfo;
            if (signingInfo != null) {
                Signature[] signers = signingInfo.getApkContentsSigners();
                ArrayList<String> arrayList = new ArrayList<>(signers.length);
                int length = signers.length;
                int i = 0;
                while (i < length) {
                    Signature signature = signers[i];
                    i++;
                    byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                    // Lower-case hex form of the SHA-256 digest
                    char[] hexChars = new char[digest.length * 2];
                    int digestLength = digest.length;
                    int byteIndex = 0;
                    int charIndex = 0;
                    while (byteIndex < digestLength) {
                        byte b = digest[byteIndex];
                        byteIndex++;
                        // High nibble first, so a byte of 0xA5 gives 'a' then '5'. Masking with
                        // 255 before the shift stops a negative byte from sign-extending into an
                        // index past the end of the digit string.
                        hexChars[charIndex] = "0123456789abcdef".charAt((b & 255) >>> 4);
                        charIndex++;
                        hexChars[charIndex] = "0123456789abcdef".charAt(b & 15);
                        charIndex++;
                    }
                    arrayList.add(new String(hexChars));
                }
                // Holds one hex string per signer, in the order getApkContentsSigners returned
                // them.
                verified = SignatureChecker.isTrusted(arrayList);
            }
        } catch (Exception unused) {
        }
        // Runs after the empty catch, so a thrown lookup or digest error ends here as a
        // verification failure rather than letting start-up continue.
        if (!verified) {
            throw new SecurityException("SEMARU application signature verification failed.");
        }
    }
}
