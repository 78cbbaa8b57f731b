// Stand-in for CameraX stream-sharing VirtualCamera (obfuscated bt0): a child camera of a shared parent.
package unnamed;

public final class bt0 {
    public final xc a;
    public final ct0 b;
    public final xl c;

    public bt0(xc parentCamera, ct0 useCaseListener, xl callback) {
        this.a = parentCamera;
        this.b = useCaseListener;
        this.c = callback;
    }
}
