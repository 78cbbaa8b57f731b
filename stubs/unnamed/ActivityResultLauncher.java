// Stand-in for androidx.activity.result.ActivityResultLauncher, as MainActivity uses it (launch).
// Permission kinds call requestPermissions, the others startActivityForResult, under the launcher's
// own request code; BaseActivity hands the answer back through deliver*.
package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Unlike the androidx class, this has no unregister and no launch overload taking options.
 */
public final class ActivityResultLauncher {
    public final Activity activity;
    public final int requestCode;
    public final ResultContract contract;
    public final ActivityResultCallback callback;
    public String[] pendingPermissions;

    public ActivityResultLauncher(Activity activity, int requestCode, ResultContract contract, ActivityResultCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(Object input) {
        if (contract.isPermissionRequest()) {
            String[] permissions = contract.permissions(input);
            pendingPermissions = permissions;
            activity.requestPermissions(permissions, requestCode);
        } else {
            activity.startActivityForResult(contract.createIntent(input), requestCode);
        }
    }

    public void deliverActivityResult(int resultCode, Intent data) {
        callback.onActivityResult(contract.parseResult(resultCode, data));
    }

    public void deliverPermissionsResult(String[] permissions, int[] grantResults) {
        String[] requested = pendingPermissions != null ? pendingPermissions : permissions;
        pendingPermissions = null;
        callback.onActivityResult(contract.parsePermissions(requested, permissions, grantResults));
    }
}
