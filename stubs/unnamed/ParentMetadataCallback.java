// Stand-in for the stream-sharing adapter's parent-camera metadata callback: counts forwarded results.
package unnamed;

public final class ParentMetadataCallback {
    public final VirtualCameraAdapter owner;
    public int results;

    public ParentMetadataCallback(VirtualCameraAdapter owner) {
        this.owner = owner;
    }

    public void onCaptureCompleted(Object captureResult) {
        results++;
    }
}
