// Stand-in for Kotlin's Reflection.getOrCreateKotlinClass: of(class) is the class reference used by unwrapAs.
package unnamed;

public final class ClassRefs {
    private ClassRefs() {
    }

    public static KClassHolder of(Class type) {
        return new KClassHolder(type);
    }
}
