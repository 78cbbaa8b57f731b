// Stand-in for kotlin.jvm.functions.Function3 under a renamed interface (inlined Kotlin stdlib).
package unnamed;

import kotlin.jvm.functions.Function3;

public interface TriFunction extends Function3<Object, Object, Object, Object> {

    @Override
    Object invoke(Object first, Object second, Object third);
}
