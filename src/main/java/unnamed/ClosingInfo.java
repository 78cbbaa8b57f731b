/*
 * Immutable record of why and when a camera closed, with an optional error code and exception.
 */
package unnamed;

import android.os.SystemClock;

public final class ClosingInfo
{
    public final long closingTimestamp;
    public final CameraError errorCode;
    public final Throwable exception;
    public final ClosingReason reason;

    /**
     * The timestamp comes from elapsedRealtimeNanos at construction. Flag bit 4 drops the given
     * error code and bit 8 drops the exception, leaving them null; with flags 12 both are null.
     */
    public ClosingInfo(ClosingReason reason, CameraError errorCode, Exception exception, int flags)
    {
        long timestamp = SystemClock.elapsedRealtimeNanos();
        CameraError resolvedErrorCode;
        if ((flags & 4) != 0)
        {
            resolvedErrorCode = null;
        } else
        {
            resolvedErrorCode = errorCode;
        }
        Throwable resolvedException;
        if ((flags & 8) != 0)
        {
            resolvedException = null;
        } else
        {
            resolvedException = exception;
        }
        this.reason = reason;
        this.closingTimestamp = timestamp;
        this.errorCode = resolvedErrorCode;
        this.exception = resolvedException;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof ClosingInfo))
        {
            return false;
        }
        ClosingInfo other = (ClosingInfo)obj;
        // The timestamp takes part, so two infos built at different moments with the same reason
        // are not equal.
        return reason == other.reason && closingTimestamp == other.closingTimestamp && Checks.areEqual(errorCode, other.errorCode) && Checks.areEqual(exception, other.exception);
    }

    @Override // java.lang.Object
    public int hashCode()
    {
        int hash = reason.hashCode();
        int result = (31 * hash + Long.hashCode(closingTimestamp));
        int errorCodeHash;
        if (errorCode == null)
        {
            errorCodeHash = 0;
        } else
        {
            // The error code contributes its code field, and a null error code counts as 0.
            errorCodeHash = Integer.hashCode(errorCode.code);
        }
        result = (31 * result + errorCodeHash);
        int exceptionHash;
        if (exception != null)
        {
            exceptionHash = exception.hashCode();
        } else
        {
            exceptionHash = 0;
        }
        return 31 * result + exceptionHash;
    }

    public String toString()
    {
        // The timestamp is printed through TimestampFormat rather than as raw nanoseconds.
        return "ClosingInfo(reason=" + reason + ", closingTimestamp=" + TimestampFormat.format(closingTimestamp) + ", errorCode=" + errorCode + ", exception=" + exception + ")";
    }
}
