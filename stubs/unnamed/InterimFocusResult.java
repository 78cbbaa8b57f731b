// Stand-in for an interim 3A result: the frame metadata with the focus result.
package unnamed;

public final class InterimFocusResult {
    public final FrameMetadata3A metadata;
    public final FocusMeteringResult result;

    public InterimFocusResult(FrameMetadata3A metadata, FocusMeteringResult result) {
        this.metadata = metadata;
        this.result = result;
    }
}
