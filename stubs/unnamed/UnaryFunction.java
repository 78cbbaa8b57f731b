// Stand-in for kotlin.jvm.functions.Function1 under a renamed interface (inlined Kotlin stdlib).
package unnamed;

import kotlin.jvm.functions.Function1;

public interface UnaryFunction extends Function1<Object, Object> {

    @Override
    Object invoke(Object value);

    // Other names the callers use for the same call.
    default Object apply(Object value) {
        return invoke(value);
    }

    default Object read(Object value) {
        return invoke(value);
    }
}
