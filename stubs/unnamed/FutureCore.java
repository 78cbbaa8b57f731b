// Stand-in for the futures' debug switch (cancellation causes are not generated).
package unnamed;

public final class FutureCore {
    public static final boolean enabled = false;

    private FutureCore() {
    }
}
