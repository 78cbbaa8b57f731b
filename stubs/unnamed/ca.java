// Stand-in for a small CameraX holder (obfuscated ca, int dispatch): kind 4 carries built Camera2 options.
package unnamed;

public final class ca {
    public final int kind;
    public final Object value;

    public ca(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
