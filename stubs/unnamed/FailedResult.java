// Stand-in for kotlinx.coroutines.channels.ChannelResult.Failed / Closed (the failure of a channel operation).
package unnamed;

public class FailedResult {
    public final Throwable cause;

    public FailedResult(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return cause == null ? "Failed" : "Closed(" + cause + ")";
    }
}
