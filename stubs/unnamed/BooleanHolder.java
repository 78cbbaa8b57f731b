// Stand-in for kotlin.jvm.internal.Ref.BooleanRef (inlined Kotlin stdlib, renamed); a BooleanBox.
package unnamed;

public final class BooleanHolder extends BooleanBox {
}
