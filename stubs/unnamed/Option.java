// Stand-in for CameraX's Config.Option (inlined, renamed): a named, typed option key with an optional token.
package unnamed;

public class Option {
    public final String name;
    public final Class valueClass;
    public final Object token;

    public Option(String name, Class valueClass, Object token) {
        this.name = name;
        this.valueClass = valueClass;
        this.token = token;
    }

    @Override
    public boolean equals(Object other) {
        // Token is ignored, unlike CameraX's Option, whose generated equals compares token too.
        return other instanceof Option && name.equals(((Option) other).name) && valueClass == ((Option) other).valueClass;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "Option{id=" + name + ", valueClass=" + valueClass + ", token=" + token + "}";
    }
}
