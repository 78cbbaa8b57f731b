/*
 * Holds the capture panel's mutable state together with its back-press hook, and every field is
 * public for the panel's helpers to read and write. Back presses go to IndexedAction kind 4 on the
 * panel, and release disables the callback before removing it.
 */
package unnamed;

import android.graphics.Bitmap;

// The document capture panel's state and back handling: its chosen image, the bound camera, a
// busy flag while a request runs, and the generation that makes late results stale. Enabled
// while the panel is on screen.
public final class SessionState extends BackCallbackBase {
    public DocumentCapturePanel panel;
    public long generation;
    public boolean busy;
    public boolean cameraOpen;
    public byte[] imageBytes;
    public Bitmap imageBitmap;
    public CameraHandle cameraHandle;

    public SessionState(boolean enabled) {
        super(enabled);
    }

    /** Disabling (the panel was reset or left) also stops the camera and makes pending work stale. */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // With a null panel the cleanup is skipped, so disabling before the panel is attached
        // changes only the enabled flag.
        if (!enabled && panel != null) {
            generation++;
            busy = false;
            IndexedAction.releaseCamera(panel);
        }
    }

    @Override
    public void handleOnBackPressed() {
        if (panel != null) {
            new IndexedAction(4, panel).invoke();
        }
    }

    public void release() {
        // Disabling first runs the cleanup in setEnabled before remove() detaches the callback.
        setEnabled(false);
        remove();
    }
}
