/*
 * Chooses which stereo output a chunk goes to: both channels, the left one or the right one.
 */
package unnamed;

// Stereo side a translated audio chunk is played on.
public enum ChannelSide {
    BOTH,
    LEFT,
    RIGHT
}
