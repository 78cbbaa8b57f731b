// Stand-in for kotlin.coroutines.jvm.internal.CoroutineStackFrame (obfuscated).
package unnamed;

public interface om extends CallerFrame {

    @Override
    default om c() {
        return null;
    }
}
