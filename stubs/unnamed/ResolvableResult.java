// Stand-in for androidx.concurrent.futures.ResolvableFuture (the completer's cancellation future).
package unnamed;

public final class ResolvableResult extends ResponseHolder {
}
