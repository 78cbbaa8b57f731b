/*
 * Abstract ContextWrapper base whose constructor passes a null base context to ContextWrapper.
 */
package unnamed;

import android.content.ContextWrapper;

public abstract class ContextWrapperBase extends ContextWrapper {
    public static final Object emptyMarker = null;

    protected ContextWrapperBase() {
        super(null);
    }
}
