// Stand-in for kotlinx.coroutines.Deferred with its failure state (alias).
package unnamed;

public interface DeferredJob extends Deferred {

    boolean isFailed();

    Throwable failure();
}
