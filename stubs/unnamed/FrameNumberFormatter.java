// Stand-in for camera-pipe FrameNumber formatting in logs.
package unnamed;

public final class FrameNumberFormatter {
    private FrameNumberFormatter() {
    }

    public static String format(long frameNumber) {
        return "FrameNumber-" + frameNumber;
    }
}
