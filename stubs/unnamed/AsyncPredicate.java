// Stand-in for a kotlin.jvm.functions.Function1 predicate (inlined Kotlin stdlib, renamed); see ClearCallback.
package unnamed;

public interface AsyncPredicate extends ClearCallback {
}
