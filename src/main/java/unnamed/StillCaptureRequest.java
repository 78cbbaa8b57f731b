/*
 * Capture request that bundles a list of capture configs, a mode, a flash type and the FrameResult
 * it belongs to, with equals, hashCode and toString written out by hand.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Value type whose equals compares captureConfigs by content but result by reference.
 */
public final class StillCaptureRequest {
    public final ArrayList captureConfigs;
    public final int captureMode;
    public final int flashType;
    public final FrameResult result;

    public StillCaptureRequest(ArrayList captureConfigs, int captureMode, int flashType, FrameResult result) {
        this.captureConfigs = captureConfigs;
        this.captureMode = captureMode;
        this.flashType = flashType;
        this.result = result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof StillCaptureRequest) {
            StillCaptureRequest request = (StillCaptureRequest) other;
            // Configs, mode and flash type are compared first, and only when all of them match
            // does the reference test on result decide. Two requests with equal fields but
            // distinct result objects are therefore unequal.
            if (this.captureConfigs.equals(request.captureConfigs) && this.captureMode == request.captureMode && this.flashType == request.flashType) {
                return this.result == request.result;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The usual 31-multiplier combination. A null captureConfigs or result makes hashCode
        // throw.
        int hash = this.captureConfigs.hashCode() * 31;
        int hash2 = (Integer.hashCode(this.captureMode) + hash) * 31;
        int hash3 = (Integer.hashCode(this.flashType) + hash2) * 31;
        // The value is ((h*31+m)*31+f)*31+r for configs hash h, mode m, flash f and result hash r.
        // For example, h=1, m=2, f=0, r=5 gives ((31+2)*31+0)*31+5 = 31718.
        return this.result.hashCode() + hash3;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CaptureRequest(captureConfigs=");
        sb.append(this.captureConfigs);
        sb.append(", captureMode=");
        sb.append(this.captureMode);
        sb.append(", flashType=");
        sb.append(this.flashType);
        sb.append(", result=");
        sb.append(this.result);
        sb.append(")");
        return sb.toString();
    }
}
