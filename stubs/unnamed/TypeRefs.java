// Stand-in for Kotlin's Reflection.getOrCreateKotlinClass (inlined, renamed): the class reference of a Java class.
package unnamed;

public final class TypeRefs {
    private TypeRefs() {
    }

    public static KClassHolder forClass(Class type) {
        return ClassRefs.of(type);
    }
}
