// Stand-in for kotlin.jvm.internal.ClassReference (inlined Kotlin stdlib, renamed): a Kotlin class over its Java class.
package unnamed;

public final class KClassHolder {
    public final Class jClass;

    public KClassHolder(Class jClass) {
        jClass.getClass();
        this.jClass = jClass;
    }

    @Override
    public boolean equals(Object other) {
        // Compares raw classes, while Kotlin's ClassReference compares boxed types, so int equals
        // Integer there.
        return other instanceof KClassHolder && ((KClassHolder) other).jClass == jClass;
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }

    @Override
    public String toString() {
        return jClass.toString() + " (Kotlin reflection is not available)";
    }
}
