/*
 * Checked exception that forces callers to handle audio failures, keeping the underlying cause.
 */
package unnamed;

// The microphone or the speaker could not be set up or failed while running.
public final class AudioException extends Exception {
    public AudioException(String message, Throwable cause) {
        super(message, cause);
    }
}
