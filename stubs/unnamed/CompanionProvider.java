// Stand-in for ProcessCameraProvider.Companion: getCameraProvider as the screens call it.
package unnamed;

import com.misania.semaru.MainActivity;

public final class CompanionProvider {
    private CompanionProvider() {
    }

    public static ChainedFuture getCameraProvider(MainActivity activity) {
        return CommonUtils.getCameraProvider(activity);
    }
}
