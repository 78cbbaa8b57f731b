/*
 * Bundles the inputs ActivationTask needs: the stored identity is saved through context, and key
 * is only checked for its form.
 */
package unnamed;

import android.content.Context;

// One activation: the application context, the pairing code (<a> of S1.<a>.<b>) and the
// second part <b> of the pasted token.
public final class ActivationRequest {
    public final Context context;
    public final String pairCode;
    public final String key;

    public ActivationRequest(Context context, String pairCode, String key) {
        this.context = context;
        this.pairCode = pairCode;
        this.key = key;
    }
}
