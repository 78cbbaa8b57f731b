// Stand-in for kotlin.jvm.internal.Reflection.getOrCreateKotlinClass (inlined Kotlin stdlib, renamed).
package unnamed;

public final class KClassFactory {

    private KClassFactory() {
    }

    public static KClassHolder create(Class jClass) {
        return new KClassHolder(jClass);
    }
}
