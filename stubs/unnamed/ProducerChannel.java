// Stand-in for kotlinx.coroutines.channels.ProducerScope / SendChannel.invokeOnClose.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Declares only invokeOnClose, while kotlinx's SendChannel also has send and close.
 */
public interface ProducerChannel {

    void invokeOnClose(Function1<? super Throwable, Unit> handler);
}
