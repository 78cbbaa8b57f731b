// Obfuscated kotlin.jvm.functions.Function3 (inlined Kotlin stdlib): e() is the call; see TriFunction.
package unnamed;

public interface ax extends TriFunction {

    Object e(Object first, Object second, Object third);

    @Override
    default Object invoke(Object first, Object second, Object third) {
        return e(first, second, third);
    }
}
