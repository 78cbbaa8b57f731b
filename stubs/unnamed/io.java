// Stand-in for kotlinx.coroutines.Delay (obfuscated): resumes a continuation after a delay.
package unnamed;

public interface io {

    void scheduleResumeAfterDelay(long timeMillis, CompletionState continuation);
}
