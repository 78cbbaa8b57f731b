// Stand-in for kotlinx.coroutines.Delay (a dispatcher or executor that can resume a continuation after a delay;
// Delay in this package is the camera's close-with-timeout owner).
package unnamed;

public interface DelaySupport {

    void scheduleResumeAfterDelay(long timeMillis, CompletionState continuation);
}
