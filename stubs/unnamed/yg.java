// Stand-in for camera-pipe's 3A lock result (obfuscated yg): status and the frame it was read from.
package unnamed;

public final class yg {
    public final int status;
    public final Object frameMetadata;

    public yg(int status, Object frameMetadata) {
        this.status = status;
        this.frameMetadata = frameMetadata;
    }
}
