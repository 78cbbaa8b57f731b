// Stand-in for CameraX's stream use-case setting of an output surface (inlined, renamed).
package unnamed;

public final class StreamUseCaseSetting {
    public final long value;

    public StreamUseCaseSetting(long value) {
        this.value = value;
    }
}
