// Stand-in for com.google.common.util.concurrent.FutureCallback.
package unnamed;

public interface FutureCallback {
    void onSuccess(Object result);

    void onFailure(Throwable throwable);
}
