/*
 * Decides whether a camera frame's auto-focus, auto-exposure and auto-white-balance have all
 * settled. It reads each control mode from the frame's capture result and each state from the
 * CameraState. A routine counts as settled when its mode turns it off (or, for focus, selects
 * extended depth of field), or when its state is in one of the fixed sets built once in the static
 * block. Callers choose the stricter exposure set by passing testPreCapture.
 */
package unnamed;

import android.hardware.camera2.CaptureResult;
import android.util.Log;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;

public abstract class ConvergenceChecker {
    /**
     * Each set is filled once in the static block and wrapped as unmodifiable, so calling add or
     * remove on it throws UnsupportedOperationException.
     */
    public static final Set afSettledStates;
    public static final Set awbSettledStates;
    public static final Set aeAcceptableStates;
    public static final Set aeConvergedStates;

    /**
     * Returns true only when all three checks pass. A null mode never counts as off, so that
     * routine must then reach a settled state. For example, AE state FLASH_REQUIRED passes with
     * testPreCapture false but fails with true.
     */
    public static boolean isConverged(CameraState state, boolean testPreCapture) {
        CaptureResult afResult = state.frame.metadata().captureResult;
        Integer afMode = afResult.get(CaptureResult.CONTROL_AF_MODE);
        // Unknown modes count as active; they are only noted when debug logging is on.
        if (afMode != null && (afMode.intValue() < 0 || afMode.intValue() > 5) && LogConfig.isLoggable(Log.DEBUG, "CXCP")) {
            FrameNumberFormatter.format(afResult.getFrameNumber());
        }
        // Camera2 AF mode 0 is OFF and 5 is EDOF; neither runs a focus search, so the AF state is
        // not consulted for them.
        boolean afOff = afMode != null && (afMode.intValue() == 0 || afMode.intValue() == 5);
        boolean afConverged = afOff || afSettledStates.contains(state.getAfState());
        CaptureResult aeResult = state.frame.metadata().captureResult;
        Integer aeMode = aeResult.get(CaptureResult.CONTROL_AE_MODE);
        if (aeMode != null && (aeMode.intValue() < 0 || aeMode.intValue() > 4) && LogConfig.isLoggable(Log.DEBUG, "CXCP")) {
            FrameNumberFormatter.format(aeResult.getFrameNumber());
        }
        boolean aeOff = aeMode != null && aeMode.intValue() == 0;
        boolean aeConverged = aeOff || (testPreCapture ? aeConvergedStates.contains(state.getAeState()) : aeAcceptableStates.contains(state.getAeState()));
        CaptureResult awbResult = state.frame.metadata().captureResult;
        Integer awbMode = awbResult.get(CaptureResult.CONTROL_AWB_MODE);
        if (awbMode != null && (awbMode.intValue() < 0 || awbMode.intValue() > 8) && LogConfig.isLoggable(Log.DEBUG, "CXCP")) {
            FrameNumberFormatter.format(awbResult.getFrameNumber());
        }
        boolean awbOff = awbMode != null && awbMode.intValue() == 0;
        boolean awbConverged = awbOff || awbSettledStates.contains(state.getAwbState());
        Objects.toString(state.getAeState());
        Objects.toString(state.getAfState());
        Objects.toString(state.getAwbState());
        return afConverged && aeConverged && awbConverged;
    }

    static {
        afSettledStates = Collections.unmodifiableSet(EnumSet.of(AfState.PASSIVE_FOCUSED, AfState.PASSIVE_NOT_FOCUSED, AfState.LOCKED_FOCUSED, AfState.LOCKED_NOT_FOCUSED));
        // UNKNOWN is accepted as settled for white balance, just as it is for exposure in the
        // non-precapture set.
        awbSettledStates = Collections.unmodifiableSet(EnumSet.of(AwbState.CONVERGED, AwbState.UNKNOWN));
        aeAcceptableStates = Collections.unmodifiableSet(EnumSet.of(AeState.CONVERGED, AeState.FLASH_REQUIRED, AeState.UNKNOWN));
        // Pre-capture convergence accepts only the converged state.
        EnumSet converged = EnumSet.copyOf(aeAcceptableStates);
        // Copying the acceptable set and removing these two leaves only CONVERGED.
        converged.remove(AeState.FLASH_REQUIRED);
        converged.remove(AeState.UNKNOWN);
        aeConvergedStates = Collections.unmodifiableSet(converged);
    }
}
