/*
 * Continuation frame for SuspendBody.createSession. On resume it stores the result and calls
 * createSession again with itself, so the call continues with the saved camera handle and session
 * configuration.
 */
package unnamed;

import android.hardware.camera2.params.SessionConfiguration;

/**
 * The fields hold createSession's state between suspension and resumption.
 */
public final class CreateSessionContinuation extends BaseContinuation {
    public CameraHandle cameraHandle;
    public SessionConfig configHolder;
    public final SuspendBody owner;
    public Object suspendResult;
    public SessionConfiguration sessionConfig;
    public int resultFlags;

    public CreateSessionContinuation(SuspendBody suspendBody, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = suspendBody;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.suspendResult = obj;
        // Sets the sign bit of resultFlags, then re-enters createSession with this same
        // continuation and the stored result.
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.createSession(null, this);
    }
}
