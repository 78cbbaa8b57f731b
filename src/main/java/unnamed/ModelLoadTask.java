/*
 * Background runnable that obtains an ApiClient from ActivationManager.awaitActivation using the
 * application context. It then posts a ModelReadyTask with that client and the reload flag to the
 * UI. Any exception instead posts a MainActivityTask with argument 22.
 */
package unnamed;

import android.content.Context;

import com.misania.semaru.MainActivity;

public final class ModelLoadTask implements Runnable {
    public final MainActivity activity;
    /**
     * Not used here except to be passed on to ModelReadyTask.
     */
    public final boolean reload;

    public ModelLoadTask(MainActivity activity, boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        boolean reload = this.reload;
        int FIRST_INDEX = MainActivity.FIRST_INDEX;
        try {
            ActivationManager a = ActivationManager.instance;
            Context context = activity.getApplicationContext();
            ApiClient account = a.awaitActivation(context);
            activity.postToUi(new ModelReadyTask(activity, account, reload));
        } catch (Exception e) {
            activity.postToUi(new MainActivityTask(activity, 22));
        }
    }
}
