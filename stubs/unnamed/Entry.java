// Stand-in for the map entry a camera walker is visiting: camera id key and its active camera.
package unnamed;

public final class Entry {
    public final String key;
    public final ActiveCamera value;

    public Entry(String key, ActiveCamera value) {
        this.key = key;
        this.value = value;
    }
}
