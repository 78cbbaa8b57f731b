/*
 * When invoked, records this card's package id as the purchase activity's selection, clears the
 * status message and redraws the screen.
 */
package unnamed;

import com.misania.semaru.purchase.PurchaseActivity;

import kotlin.Unit;

// A package card's "choose" button on the purchase screen (kind 10): selects that package.
public final class BoundAction implements Action {
    public final int kind;
    public final PurchaseActivity activity;
    public final PurchasePackage purchasePackage;

    public BoundAction(int kind, PurchaseActivity activity, PurchasePackage purchasePackage) {
        this.kind = kind;
        this.activity = activity;
        this.purchasePackage = purchasePackage;
    }

    @Override
    public Object invoke() {
        // Clicks that arrive while opening is set are ignored, and Unit is returned in both cases.
        if (!activity.opening) {
            activity.selectedPackage = purchasePackage.packageId;
            activity.statusMessage = 0;
            activity.render();
        }
        return Unit.INSTANCE;
    }
}
