/*
 * Reuses the screens' own handlers: kind 1 runs DeletionAction with kind 1, and any other kind
 * calls ScreenClickListener kind 0 with a null view. owner is kept as Object, so the cast relies
 * on kind matching the constructor that was used.
 */
package unnamed;

import com.misania.semaru.deletion.DeletionActivity;
import com.misania.semaru.purchase.PurchaseActivity;

// Back on the deletion (kind 1) and purchase (kind 3) screens.
public final class ActivityObserver extends BackCallbackBase {
    public final int kind;
    public final Object owner;

    public ActivityObserver(DeletionActivity activity, int kind) {
        super(true);
        this.kind = kind;
        this.owner = activity;
    }

    public ActivityObserver(PurchaseActivity activity, int kind) {
        super(true);
        this.kind = kind;
        this.owner = activity;
    }

    @Override
    public void handleOnBackPressed() {
        if (kind == 1) {
            new DeletionAction((DeletionActivity) owner, 1).invoke();
            return;
        }
        new ScreenClickListener(0, (PurchaseActivity) owner).onClick(null);
    }
}
