// Stand-in for camera-pipe's 3A lock result: status and the frame it was read from.
package unnamed;

public final class Result3A {
    public final int status;
    public final Object frameMetadata;

    public Result3A(int status, Object frameMetadata) {
        this.status = status;
        this.frameMetadata = frameMetadata;
    }
}
