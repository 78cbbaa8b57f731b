// Stand-in for CameraX UseCase.StateChangeCallback as used by stream sharing: active/inactive/updated/reset.
package unnamed;

public interface UseCaseStateChangeCallback {
    void e(UseCase useCase);

    void n(UseCase useCase);

    void p(UseCase useCase);

    void r(UseCase useCase);
}
