// Stand-in for kotlin.jvm.functions.Function0 (inlined Kotlin stdlib, renamed): a function of no arguments.
package unnamed;

public interface Action {

    Object invoke();

    // Other names the callers use for the same call.
    default Object create() {
        return invoke();
    }

    default Object execute() {
        return invoke();
    }

    default void run() {
        invoke();
    }
}
