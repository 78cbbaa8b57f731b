// Stand-in for a camera settings defaults holder keyed by an int (inlined, renamed).
package unnamed;

public final class SettingsDefaults {
    public final int value;

    public SettingsDefaults(int value) {
        this.value = value;
    }
}
