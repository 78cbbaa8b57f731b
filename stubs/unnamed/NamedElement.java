// Stand-in for kotlinx.coroutines.CoroutineName (a context element naming the coroutine).
package unnamed;

public final class NamedElement extends KeyedElement {
    public static final ContextKey KEY = new ContextKey() {
        @Override
        public String toString() {
            return "CoroutineName";
        }
    };

    public final String name;

    public NamedElement(String name) {
        super(KEY);
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NamedElement && ((NamedElement) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "CoroutineName(" + name + ")";
    }
}
