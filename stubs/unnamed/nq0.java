// Obfuscated kotlin.Unit (inlined Kotlin stdlib): nq0.a and nq0.INSTANCE are the one UnitValue.INSTANCE.
package unnamed;

public final class nq0 extends UnitValue {
    public static final nq0 a = (nq0) UnitValue.INSTANCE;

    nq0() {
    }
}
