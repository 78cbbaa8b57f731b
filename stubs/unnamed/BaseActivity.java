// Stand-in for androidx.activity.ComponentActivity on android.app.Activity: result launchers,
// the back dispatcher and the view-model store.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

public class BaseActivity extends Activity implements ViewModelOwner, ActivityOwner {
    private static final int FIRST_REQUEST_CODE = 0xE000;

    private final SparseArray<ActivityResultLauncher> launchers = new SparseArray<>();
    private final BackDispatcher backDispatcher = new BackDispatcher(this::defaultBack);
    /**
     * A fresh store for each instance; androidx passes the store to the recreated activity through
     * the retained non-configuration instance, so view models survive rotation.
     */
    private final ViewModelStore viewModelStore = new ViewModelStore();

    public final ActivityResultLauncher registerForResult(ActivityResultCallback callback, ResultContract contract) {
        // Codes count up from a fixed base here; androidx's result registry draws random request
        // codes.
        int requestCode = FIRST_REQUEST_CODE + launchers.size();
        ActivityResultLauncher launcher = new ActivityResultLauncher(this, requestCode, contract, callback);
        launchers.put(requestCode, launcher);
        return launcher;
    }

    public final BackDispatcher getBackDispatcher() {
        return backDispatcher;
    }

    public final BackDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    @Override
    public final ViewModelStore viewModelStore() {
        return viewModelStore;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultLauncher launcher = launchers.get(requestCode);
        if (launcher != null) {
            launcher.deliverActivityResult(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ActivityResultLauncher launcher = launchers.get(requestCode);
        if (launcher != null) {
            launcher.deliverPermissionsResult(permissions, grantResults);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }

    private void defaultBack() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        backDispatcher.removeOwner(this);
        if (!isChangingConfigurations()) {
            viewModelStore.clear();
        }
        super.onDestroy();
    }
}
