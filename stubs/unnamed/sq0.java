// Stand-in for CameraX UseCase.StateChangeCallback as used by stream sharing (obfuscated sq0): active/inactive/updated/reset.
package unnamed;

public interface sq0 {
    void e(tq0 useCase);

    void n(tq0 useCase);

    void p(tq0 useCase);

    void r(tq0 useCase);
}
