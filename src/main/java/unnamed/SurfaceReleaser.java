/*
 * Consumer that tears down one camera output surface when it is handed a SurfaceResult. It
 * detaches the frame listener, releases the texture and surface, lowers the owner's active count
 * and asks the owner to close. A value of any other type fails the cast with ClassCastException.
 */
package unnamed;

import java.util.function.Consumer;
import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class SurfaceReleaser implements Consumer {
    public final CameraSurfaceOwner owner;
    public final SurfaceTexture texture;
    public final Surface surface;

    public SurfaceReleaser(CameraSurfaceOwner owner, SurfaceTexture texture, Surface surface) {
        this.owner = owner;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public final void accept(Object value) {
        SurfaceResult result = (SurfaceResult) value;
        // The listener is cleared before release, so no frame callback arrives for a released
        // texture.
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        // The count is lowered before tryClose, so the owner already sees this surface as gone.
        owner.activeCount--;
        owner.tryClose();
    }
}
