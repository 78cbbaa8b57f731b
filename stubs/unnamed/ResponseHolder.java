// Stand-in for androidx.concurrent.futures.ResolvableFuture: a future completed from outside.
package unnamed;

public class ResponseHolder extends Listenable {
    @Override
    public boolean set(Object result) {
        return super.set(result);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
