// Obfuscated kotlin.coroutines.EmptyCoroutineContext holder (Q = the empty context).
package unnamed;

public final class qr {
    public static final EmptyContext Q = EmptyContext.INSTANCE;

    private qr() {
    }
}
