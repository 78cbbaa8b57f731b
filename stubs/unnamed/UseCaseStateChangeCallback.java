// Stand-in for CameraX UseCase.StateChangeCallback as used by stream sharing: active/inactive/updated/reset.
package unnamed;

public interface UseCaseStateChangeCallback {
    void onUseCaseUpdated(UseCase useCase);

    void onUseCaseActive(UseCase useCase);

    void onUseCaseInactive(UseCase useCase);

    void onUseCaseReset(UseCase useCase);
}
