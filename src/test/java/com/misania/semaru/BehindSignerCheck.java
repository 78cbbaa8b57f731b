/*
 * Gives every job test one class-wide StandInServer, started before a subclass's tests and stopped
 * after them, and reinstalls the AndroidKeyStore provider before each test. Subclasses use the
 * shared server field rather than starting their own.
 */
package com.misania.semaru;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import standin.AndroidKeyStoreProvider;
import standin.StandInServer;

/**
 * Base of the job tests: the plain Application and the test-only signer shadow put each test behind
 * the signer check; the stand-in server runs on this machine and the key store starts empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = ShadowSignatureChecker.class,
        instrumentedPackages = "unnamed.SignatureChecker")
// Conscrypt stays out of the provider list: put first, it breaks the JDK's TLS and EC curves here.
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class BehindSignerCheck {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer().start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void freshKeyStore() {
        AndroidKeyStoreProvider.install();
    }
}
