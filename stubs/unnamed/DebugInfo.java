// Stand-in for a renderer's debug description (implementation name).
package unnamed;

public final class DebugInfo {
    public final String name;

    public DebugInfo(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
