// Stand-in for a suspend block with no arguments (suspend () -> Unit, i.e. Function1 of the continuation).
package unnamed;

import kotlin.jvm.functions.Function1;

public interface FutureFunction extends Function1<Object, Object> {
}
