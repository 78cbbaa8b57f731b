// Stand-in for kotlin.Unit (inlined Kotlin stdlib, renamed); nq0 is the same single value.
package unnamed;

public class UnitValue {
    public static final UnitValue INSTANCE = new nq0();

    UnitValue() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
