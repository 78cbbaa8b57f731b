/*
 * A two-way choice of capture input; the enum has exactly these two constants.
 */
package unnamed;

// What a conversation listens to: the microphone, or audio played on the device.
public enum AudioSource {
    MICROPHONE,
    DEVICE_AUDIO
}
