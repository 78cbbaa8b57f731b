/*
 * An element type whose instances can be cancelled with a CancellationException cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface JobCanceller extends ContextElement {
   ChannelDefaults DEFAULT_KEY = ChannelDefaults.INSTANCE;

   void cancel(CancellationException cause);
}
