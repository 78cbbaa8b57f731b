/*
 * A Flow that returns a Flow for a given context, buffer capacity and BufferOverflow policy.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public interface ResultTransformer extends Flow {
    Flow transform(CoroutineContext context, int capacity, BufferOverflow overflow);
}
