// Stand-in for CameraX stream-sharing VirtualCamera: a child camera of a shared parent.
package unnamed;

public final class StreamSharingVirtualCamera {
    public final ParentCamera parentCamera;
    public final VirtualCameraAdapter useCaseListener;
    public final ChildCameraCallback callback;

    public StreamSharingVirtualCamera(ParentCamera parentCamera, VirtualCameraAdapter useCaseListener, ChildCameraCallback callback) {
        this.parentCamera = parentCamera;
        this.useCaseListener = useCaseListener;
        this.callback = callback;
    }
}
