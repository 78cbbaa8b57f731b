package com.misania.semaru;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.AndroidKeyStoreProvider;
import standin.StandInServer;

/**
 * Base of the job tests: the plain Application and the test-only signer shadow put each test behind
 * the signer check; the stand-in server runs on this machine and the key store starts empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = ShadowSignatureChecker.class,
        instrumentedPackages = "unnamed.SignatureChecker")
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
