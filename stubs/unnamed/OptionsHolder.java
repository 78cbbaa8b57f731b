// Stand-in for a small CameraX holder (int dispatch): kind 4 carries built Camera2 options.
package unnamed;

public final class OptionsHolder {
    public final int kind;
    public final Object value;

    public OptionsHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
