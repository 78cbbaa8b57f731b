/*
 * Two constants naming which participant's turn a translated playback belongs to.
 */
package unnamed;

// Whose turn produced the translated audio now playing.
public enum Speaker {
    PRIMARY,
    SECONDARY
}
