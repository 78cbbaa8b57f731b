// Stand-in for CameraX's mirror-mode setting of an output surface (inlined, renamed).
package unnamed;

public final class MirrorSetting {
    public final int mode;

    public MirrorSetting(int mode) {
        this.mode = mode;
    }
}
