// Stand-in for CameraX Threads (obfuscated fq0): h() checks that the caller runs on the main thread.
package unnamed;

import android.os.Looper;

public final class fq0 {
    private fq0() {
    }

    public static void h() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
