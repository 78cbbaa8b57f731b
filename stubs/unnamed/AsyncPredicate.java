// Stand-in for a kotlin.jvm.functions.Function1 predicate (inlined Kotlin stdlib, renamed); see UnaryFunction.
package unnamed;

public interface AsyncPredicate extends UnaryFunction {
}
