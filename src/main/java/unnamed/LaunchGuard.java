/*
 * Passes the context straight to SemaruUtils.verifyAppSigners and returns its answer unchanged.
 */
package unnamed;

import android.content.Context;

// The purchase screen opens only when the app's signers pass SignatureChecker.
public final class LaunchGuard {
    private LaunchGuard() {
    }

    public static boolean isAllowed(Context context) {
        return SemaruUtils.verifyAppSigners(context);
    }
}
