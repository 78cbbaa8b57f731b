// Stand-in for kotlin.jvm.functions.Function2 under its own name in this package (apply = invoke; SuspendLambda
// also implements the real one).
package unnamed;

public interface Function2 {

    Object apply(Object first, Object second);
}
