package unnamed;

public final class SwitchedPredicate implements Action {
    public final int kind;
    public final kd cameraInfo;

    public SwitchedPredicate(kd cameraInfo, int kind) {
        this.kind = kind;
        this.cameraInfo = cameraInfo;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        kd cameraInfo = this.cameraInfo;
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
