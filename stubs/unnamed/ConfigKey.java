// Stand-in for the key half of a config pair.
package unnamed;

public class ConfigKey {
    public final String name;

    public ConfigKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
