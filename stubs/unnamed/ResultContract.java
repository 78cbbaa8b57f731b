// Stand-in for androidx.activity.result.contract.ActivityResultContracts, one class chosen by kind:
// 0 GetContent, 1 RequestMultiplePermissions, 2 RequestPermission, 3 StartActivityForResult.
package unnamed;

import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ResultContract {
    public static final int GET_CONTENT = 0;
    public static final int REQUEST_MULTIPLE_PERMISSIONS = 1;
    public static final int REQUEST_PERMISSION = 2;

    public final int kind;

    public ResultContract(int kind) {
        this.kind = kind;
    }

    public boolean isPermissionRequest() {
        return kind == REQUEST_MULTIPLE_PERMISSIONS || kind == REQUEST_PERMISSION;
    }

    /** The permissions a permission launch asks for: a String[] for kind 1, one String for kind 2. */
    public String[] permissions(Object input) {
        if (kind == REQUEST_MULTIPLE_PERMISSIONS) {
            return (String[]) input;
        }
        return new String[]{(String) input};
    }

    /** The intent an activity launch starts: a content picker for a MIME type, or the given intent. */
    public Intent createIntent(Object input) {
        if (kind == GET_CONTENT) {
            return new Intent(Intent.ACTION_GET_CONTENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType((String) input);
        }
        return (Intent) input;
    }

    /** Uri (or null) for GetContent, ActivityResult for StartActivityForResult. */
    public Object parseResult(int resultCode, Intent data) {
        if (kind == GET_CONTENT) {
            return resultCode == android.app.Activity.RESULT_OK && data != null ? data.getData() : null;
        }
        return new ActivityResult(resultCode, data);
    }

    /** Map of permission to granted for kind 1, Boolean for kind 2; an empty answer is a denial. */
    public Object parsePermissions(String[] requested, String[] permissions, int[] grantResults) {
        if (kind == REQUEST_PERMISSION) {
            return grantResults.length > 0 && grantResults[0] == 0;
        }
        Map<String, Boolean> granted = new LinkedHashMap<>();
        // An empty answer maps every requested permission to false here, while AndroidX's
        // RequestMultiplePermissions returns an empty map then.
        if (grantResults.length == 0) {
            for (String permission : requested) {
                granted.put(permission, false);
            }
            return granted;
        }
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            granted.put(permissions[i], grantResults[i] == 0);
        }
        return granted;
    }
}
