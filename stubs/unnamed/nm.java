// Stand-in for kotlin.coroutines.intrinsics.CoroutineSingletons (obfuscated).
package unnamed;

public final class nm {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private nm() {
    }
}
