/*
 * Holds a generation number and a PCM byte array as a value compared by content: equals and
 * hashCode look at the array's bytes, not at which array it is.
 */
package unnamed;

import java.util.Arrays;

/**
 * Holds one PCM buffer tagged with a generation number.
 */
public final class DevicePlaybackChunk {
    public final long generation;
    public final byte[] pcm;

    public DevicePlaybackChunk(long generation, byte[] pcm) {
        this.generation = generation;
        // The array is stored without copying, so changing it later changes this chunk's equality
        // and hash.
        this.pcm = pcm;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DevicePlaybackChunk)) return false;
        DevicePlaybackChunk that = (DevicePlaybackChunk) o;
        return generation == that.generation &&
                Arrays.equals(this.pcm, that.pcm);
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the 64-bit generation into an int before it is combined with the
        // array's hash.
        return 31 * Long.hashCode(generation) +
                Arrays.hashCode(this.pcm);
    }

    @Override
    public final String toString() {
        // The string lists every byte, so its length grows with the buffer size.
        final String pcmString = Arrays.toString(this.pcm);
        return "PlaybackChunk(generation=" + generation + ", pcm=" + pcmString + ")";
    }
}
