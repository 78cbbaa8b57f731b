/*
 * Implements SessionCallback with no behaviour: lifecycle, setup, option and error calls do
 * nothing, getCurrent returns null, and fetchBatch ignores its arguments and returns the future
 * SharedUtils.immediateResult builds from an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class NoOpSessionCallback implements SessionCallback {
    @Override
    public final void close() {
    }

    @Override
    public final void onSetup(SessionSetup setup) {
    }

    @Override
    public final RequestOptions getCurrent() {
        return null;
    }

    @Override
    public final void setCurrent(RequestOptions options) {
    }

    @Override
    public final void release() {
    }

    @Override
    public final void onError(int code) {
    }

    @Override
    public final ListenableFuture fetchBatch(ArrayList list, int start, int count) {
        return SharedUtils.immediateResult(Collections.EMPTY_LIST);
    }
}
