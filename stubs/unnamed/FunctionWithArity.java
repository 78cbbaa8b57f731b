// Stand-in for kotlin.jvm.internal.FunctionBase (inlined Kotlin stdlib, renamed): a function that knows its arity.
package unnamed;

public interface FunctionWithArity {

    int arity();
}
