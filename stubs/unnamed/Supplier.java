// Stand-in for kotlin.jvm.functions.Function0 (inlined Kotlin stdlib, renamed); same concept as Action.
package unnamed;

public interface Supplier extends Action {
}
