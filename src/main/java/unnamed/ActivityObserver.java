package unnamed;

import com.misania.semaru.MainActivity;
import com.misania.semaru.deletion.DeletionActivity;
import com.misania.semaru.purchase.PurchaseActivity;

// Kind 5: MainActivity's minute ticker (period text, and an access re-check while the access
// panel is shown). Kinds 1 and 3: back on the deletion and purchase screens.
public final class ActivityObserver extends BackCallbackBase implements Runnable {
    public final int kind;
    public final Object owner;

    public ActivityObserver(int kind, MainActivity activity) {
        super(true);
        this.kind = kind;
        this.owner = activity;
    }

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
    public void run() {
        if (kind != 5) {
            handleOnBackPressed();
            return;
        }
        MainActivity activity = (MainActivity) owner;
        if (activity.destroyed || activity.periodText == null) {
            return;
        }
        activity.updatePeriodText();
        AccessPanel panel = activity.accessController;
        ApiClient account = activity.account;
        if (panel != null && account != null && panel.root.getVisibility() == android.view.View.VISIBLE) {
            panel.checkAccessAsync(account);
        }
        activity.periodText.postDelayed(this, 60000L);
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 1:
                new DeletionAction((DeletionActivity) owner, 1).invoke();
                return;
            case 3:
                new ScreenClickListener(0, (PurchaseActivity) owner).onClick(null);
                return;
            default:
                if (owner instanceof android.app.Activity) {
                    ((android.app.Activity) owner).finish();
                }
        }
    }
}
