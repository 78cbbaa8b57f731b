// Stand-in for androidx.activity.result.ActivityResult (result code and data of a started activity).
package unnamed;

import android.content.Intent;

public final class ActivityResult {
    public final int resultCode;
    public final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public String toString() {
        // Raw number, unlike androidx's RESULT_OK-style names.
        return "ActivityResult{resultCode=" + resultCode + ", data=" + data + "}";
    }
}
