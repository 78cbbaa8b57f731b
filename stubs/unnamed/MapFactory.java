// Stand-in for Kotlin's buildMap entry point (inlined, renamed).
package unnamed;

public final class MapFactory {
    private MapFactory() {
    }

    public static ValueMap createMapBuilder() {
        return new ValueMap();
    }
}
