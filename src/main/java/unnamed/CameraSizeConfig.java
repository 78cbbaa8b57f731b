/*
 * Pairs an image format code with a Size through the base class and reports ImageFormat.DEFAULT as
 * its format.
 */
package unnamed;

import android.util.Size;

public final class CameraSizeConfig extends CameraSizeBase {
    @Override
    public final ListenableFuture getFormat() {
        return ImageFormat.DEFAULT;
    }

    public CameraSizeConfig(int format, Size size) {
        super(format, size);
    }
}
