// Stand-in for CameraX PreviewView as the screens name it; the view itself is ab0.
package unnamed;

import android.content.Context;

public class CameraPreviewView extends ab0 {
    public CameraPreviewView(Context context) {
        super(context);
    }
}
