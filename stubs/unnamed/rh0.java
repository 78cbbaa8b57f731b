// Stand-in for kotlinx.coroutines.sync.SemaphoreImpl constants (obfuscated): a = segment size.
package unnamed;

public final class rh0 {
    public static final int a = 16;

    private rh0() {
    }
}
