// Stand-in for androidx.activity.result.ActivityResultCallback (receives a launcher's parsed result).
package unnamed;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
