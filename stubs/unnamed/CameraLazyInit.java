// Stand-in for the lazy initialisers of a use-case camera (int dispatch): 0 camera config, 1 graph config, 2 session.
package unnamed;

public final class CameraLazyInit implements Action {
    public final CameraUseCaseCamera owner;
    public final int kind;

    public CameraLazyInit(CameraUseCaseCamera owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return owner.deviceConfig;
            case 1:
                return owner.config;
            default:
                return owner.deviceConfig.session();
        }
    }
}
