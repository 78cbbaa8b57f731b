// Obfuscated kotlin.jvm.functions.Function0 (inlined Kotlin stdlib): a() is the call; same concept as Action.
package unnamed;

public interface jw extends Action {

    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
