/*
 * Immutable value that pairs a capture request id with the exception that ended it, and gives
 * equality, hashing and a readable string over both fields.
 */
package unnamed;

public final class CaptureError {
    public final ImageCaptureException imageCaptureException;
    public final int requestId;

    public CaptureError(int requestId, ImageCaptureException imageCaptureException) {
        this.requestId = requestId;
        this.imageCaptureException = imageCaptureException;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CaptureError) {
            CaptureError other = (CaptureError) obj;
            // Exceptions are compared by reference, so two errors are equal only when they share
            // one exception instance and one id.
            return this.requestId == other.requestId
                    && this.imageCaptureException == other.imageCaptureException;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The id is xored and multiplied into the running value, and then the exception's hash is
        // xored in.
        return ((this.requestId ^ 1000003) * 1000003) ^ this.imageCaptureException.hashCode();
    }

    @Override
    public final String toString() {
        return "CaptureError{requestId=" + this.requestId + ", imageCaptureException=" + this.imageCaptureException + "}";
    }
}
