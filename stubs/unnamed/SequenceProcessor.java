// Stand-in for camera-pipe's CaptureSequenceProcessor (inlined, renamed): submits capture sequences and counts them.
package unnamed;

public interface SequenceProcessor {
    int submit(Object captureSequence);

    void abortCaptures();

    void stopRepeating();

    void close();
}
