// Stand-in for CameraX stream-sharing VirtualCamera: a child camera of a shared parent.
package unnamed;

public final class StreamSharingVirtualCamera {
    public final ParentCamera a;
    public final VirtualCameraAdapter b;
    public final ChildCameraCallback c;

    public StreamSharingVirtualCamera(ParentCamera parentCamera, VirtualCameraAdapter useCaseListener, ChildCameraCallback callback) {
        this.a = parentCamera;
        this.b = useCaseListener;
        this.c = callback;
    }
}
