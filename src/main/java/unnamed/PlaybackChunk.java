/*
 * Value holding a PCM byte array tagged with a generation number and a ChannelSide route, with
 * equality, hashing and a readable string form.
 */
package unnamed;

import java.util.Arrays;

public final class PlaybackChunk {
    public final long generation;
    public final byte[] pcm;
    public final ChannelSide route;

    public PlaybackChunk(long generation, byte[] pcm, ChannelSide route) {
        this.generation = generation;
        // The array is stored as passed, so later writes to it by the caller change this chunk's
        // equality and hash.
        this.pcm = pcm;
        this.route = route;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PlaybackChunk) {
                PlaybackChunk playbackChunk = (PlaybackChunk) obj;
                // The PCM bytes are compared by content with Arrays.equals, and the route by
                // reference with ==.
                return this.generation == playbackChunk.generation && Arrays.equals(this.pcm, playbackChunk.pcm) && this.route == playbackChunk.route;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.route.hashCode() + ((Arrays.hashCode(this.pcm) + (Long.hashCode(this.generation) * 31)) * 31);
    }

    public final String toString() {
        // Arrays.toString prints every byte, so the string grows with the chunk size.
        String arrays = Arrays.toString(this.pcm);
        StringBuilder sb = new StringBuilder();
        sb.append("PlaybackChunk(generation=");
        sb.append(this.generation);
        sb.append(", pcm=");
        sb.append(arrays);
        sb.append(", route=");
        sb.append(this.route);
        sb.append(")");
        return sb.toString();
    }
}
