/*
 * Immutable value holder pairing a camera session with its processor and its capture-sequence
 * processor. The session must not be null, because the constructor rejects null. equals compares
 * the session by value through Checks.equal but the two processors by reference. hashCode mixes
 * all three with the usual multiply-by-31 scheme.
 */
package unnamed;

public final class ConfiguredCameraCaptureSession {
    public final CameraSessionImpl session;
    public final CameraProcessor processor;
    public final SequenceProcessor captureSequenceProcessor;

    public ConfiguredCameraCaptureSession(CameraSessionImpl session, CameraProcessor processor,
                                          SequenceProcessor captureSequenceProcessor) {
        // Calling getClass on a null session throws NullPointerException, so construction fails
        // fast without a session.
        session.getClass();
        this.session = session;
        this.processor = processor;
        this.captureSequenceProcessor = captureSequenceProcessor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConfiguredCameraCaptureSession)) {
            return false;
        }
        ConfiguredCameraCaptureSession other = (ConfiguredCameraCaptureSession) o;
        if (!Checks.equal(session, other.session)) {
            return false;
        }
        // The processors are compared by identity, so two holders with equal but distinct
        // processor objects are not equal.
        if (processor != other.processor) {
            return false;
        }
        return captureSequenceProcessor == other.captureSequenceProcessor;
    }

    @Override
    public final int hashCode() {
        int hashCode = (session.hashCode() * 31) + processor.hashCode();
        return (hashCode * 31) + captureSequenceProcessor.hashCode();
    }

    @Override
    public final String toString() {
        return "ConfiguredCameraCaptureSession(session=" + session + ", processor=" + processor + ", captureSequenceProcessor=" + captureSequenceProcessor + ")";
    }
}
