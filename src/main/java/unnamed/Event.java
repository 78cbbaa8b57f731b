/*
 * Value wrapper around a SurfaceOutput, whose equals compares the wrapped output by identity.
 * hashCode mixes the output's own hash with a constant, which stays consistent because identical
 * outputs hash alike. toString always reports eventCode=0.
 */
package unnamed;

public class Event {
    public final SurfaceOutput surfaceOutput;

    public Event(SurfaceOutput surfaceOutput) {
        this.surfaceOutput = surfaceOutput;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Event)) {
            return false;
        }
        Event other = (Event) obj;
        return surfaceOutput == other.surfaceOutput;
    }

    @Override
    public final int hashCode() {
        return surfaceOutput.hashCode() ^ 0xd5009d89;
    }

    @Override
    public final String toString() {
        return "Event{eventCode=0, surfaceOutput=" + surfaceOutput + "}";
    }
}
