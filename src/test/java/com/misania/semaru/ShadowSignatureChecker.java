/*
 * Robolectric shadow that makes SignatureChecker.matchesPinnedDigests return true for any list of
 * signer digests, so tests that install it pass the signer check.
 */
package com.misania.semaru;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import unnamed.SignatureChecker;

/** Test-only: answers the signer check for the test that names it, so the test begins behind it. */
@Implements(SignatureChecker.class)
public class ShadowSignatureChecker {
    @Implementation
    protected static boolean matchesPinnedDigests(List<String> signerDigests) {
        return true;
    }
}
