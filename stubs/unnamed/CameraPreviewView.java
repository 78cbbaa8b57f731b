// Stand-in for CameraX PreviewView as the screens name it; the view itself is PreviewView.
package unnamed;

import android.content.Context;

public class CameraPreviewView extends PreviewView {
    public CameraPreviewView(Context context) {
        super(context);
    }
}
