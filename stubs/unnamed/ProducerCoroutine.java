// Stand-in for kotlinx.coroutines.channels.ProducerCoroutine (the producer's job and its channel).
package unnamed;

import java.util.concurrent.CancellationException;

public class ProducerCoroutine extends JobSupport {
    public final ChannelBuffer channel;

    public ProducerCoroutine(kotlinx.coroutines.Job job, ChannelBuffer channel) {
        super(job);
        this.channel = channel;
    }

    @Override
    public void cancel(CancellationException cause) {
        channel.cancel(cause);
        super.cancel(cause);
    }
}
