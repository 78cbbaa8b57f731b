/*
 * Immutable value pairing the camera executor with the scheduler handler. Construction rejects
 * nulls, so equals, hashCode and toString can use both fields without null checks.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class CameraThreadConfig {

    public final Executor cameraExecutor;
    public final Handler schedulerHandler;

    /**
     * Both arguments are required. The executor is checked first, so a call with both null reports
     * the executor.
     */
    public CameraThreadConfig(Executor cameraExecutor, Handler schedulerHandler) {
        if (cameraExecutor != null) {
            this.cameraExecutor = cameraExecutor;
            if (schedulerHandler != null) {
                this.schedulerHandler = schedulerHandler;
                return;
            } else {
                Preconditions.throwNullPointer("Null schedulerHandler");
                // A throw of null raises a NullPointerException, so construction cannot complete
                // even if the helper call returns normally.
                throw null;
            }
        }
        Preconditions.throwNullPointer("Null cameraExecutor");
        throw null;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof CameraThreadConfig) {
            CameraThreadConfig threadConfig = (CameraThreadConfig)other;
            // Equality compares both fields by value, matching the two fields that hashCode
            // combines.
            if (cameraExecutor.equals(threadConfig.cameraExecutor) && schedulerHandler.equals(threadConfig.schedulerHandler)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The executor hash is mixed and multiplied before the xor with the handler hash, so
        // swapping the two fields changes the result.
        return ((cameraExecutor.hashCode() ^ 0xF4243) * 0xF4243) ^ schedulerHandler.hashCode();
    }

    @Override
    public final String toString() {
        java.lang.StringBuilder builder = new java.lang.StringBuilder("CameraThreadConfig{cameraExecutor=");
        builder.append(cameraExecutor);
        builder.append(", schedulerHandler=");
        builder.append(schedulerHandler);
        builder.append("}");
        return builder.toString();
    }
}
