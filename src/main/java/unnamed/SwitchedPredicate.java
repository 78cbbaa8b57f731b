package unnamed;

public final class SwitchedPredicate implements jw {
    public final int kind;
    public final CameraInfoAdapter cameraInfo;

    public SwitchedPredicate(CameraInfoAdapter cameraInfo, int kind) {
        this.kind = kind;
        this.cameraInfo = cameraInfo;
    }

    @Override
    public final Object a() {
        int i = this.kind;
        CameraInfoAdapter cameraInfo = this.cameraInfo;
        // Kind 0 yields a Boolean from l60.n. Every other kind, not just 1, returns dd.c on the
        // camera's b spec.
        switch (i) {
            case 0:
                return Boolean.valueOf(l60.n(cameraInfo));
            default:
                dd companion = ed.f;
                ed spec = cameraInfo.b;
                companion.getClass();
                return dd.c(spec);
        }
    }
}
