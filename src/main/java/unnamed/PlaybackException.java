package unnamed;

// Device-audio playback could not start.
public final class PlaybackException extends Exception {
    public PlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
