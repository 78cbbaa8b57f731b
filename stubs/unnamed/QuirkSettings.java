// Stand-in for CameraX's QuirkSettings (inlined, renamed): default switch plus forced-on and forced-off quirk classes.
package unnamed;

import java.util.Set;

public final class QuirkSettings {
    public final boolean defaultEnabled;
    public final Set forceEnabled;
    public final Set forceDisabled;

    public QuirkSettings(boolean defaultEnabled, Set forceEnabled, Set forceDisabled) {
        this.defaultEnabled = defaultEnabled;
        this.forceEnabled = forceEnabled;
        this.forceDisabled = forceDisabled;
    }
}
