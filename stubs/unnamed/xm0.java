// Stand-in for the close listener linked with a settable surface (obfuscated xm0): disconnects it when run.
package unnamed;

public final class xm0 implements Runnable {
    public final bn0 surface;
    public final int kind;

    public xm0(bn0 surface, int kind) {
        this.surface = surface;
        this.kind = kind;
    }

    @Override
    public void run() {
        surface.a();
    }
}
