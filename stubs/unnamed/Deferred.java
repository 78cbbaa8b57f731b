// Stand-in for kotlinx.coroutines.Deferred (raw, as the callers use it).
package unnamed;

public interface Deferred extends Job, kotlinx.coroutines.Deferred<Object> {
}
