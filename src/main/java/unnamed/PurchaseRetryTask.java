package unnamed;

import com.misania.semaru.purchase.PurchaseActivity;

public final class PurchaseRetryTask implements Runnable {
    public final PurchaseActivity activity;
    /**
     * Generation current when this check began, compared with the activity's generation on run.
     */
    public final long generation;
    public final boolean ready;

    public PurchaseRetryTask(PurchaseActivity purchaseActivity, long generation, boolean ready) {
        this.activity = purchaseActivity;
        this.generation = generation;
        this.ready = ready;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PurchaseActivity purchaseActivity = this.activity;
        // Applies the result only while no newer check has started.
        if (!purchaseActivity.destroyed && !purchaseActivity.isFinishing() && this.generation == purchaseActivity.generation) {
            // The flags are set before render, so the rebuilt content reflects the finished
            // check.
            purchaseActivity.checking = false;
            purchaseActivity.ready = this.ready;
            purchaseActivity.render();
        }
    }
}
