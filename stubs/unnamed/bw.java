// Stand-in for camera-pipe's 3A state after a frame (obfuscated bw): A() is the frame metadata it was read from.
package unnamed;

public final class bw {
    public final h2 metadata;

    public bw(h2 metadata) {
        this.metadata = metadata;
    }

    public h2 A() {
        return metadata;
    }
}
