// Stand-in for kotlin.jvm.functions.Function1 under its own name in this package (apply = invoke); UnaryFunction is
// the readable view that extends the real one.
package unnamed;

public interface Function1 {

    Object apply(Object value);
}
