// Stand-in for Kotlin class references used as lookup keys of an unsafe wrapper (get(ClassKeys.get(type))).
package unnamed;

public final class ClassKeys {
    private ClassKeys() {
    }

    public static final class Key {
        public final Class type;

        public Key(Class type) {
            this.type = type;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Key && ((Key) other).type == type;
        }

        @Override
        public int hashCode() {
            return type.hashCode();
        }
    }

    public static Key get(Class type) {
        return new Key(type);
    }
}
