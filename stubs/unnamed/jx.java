// Obfuscated kotlin.jvm.internal.FunctionReferenceImpl (inlined Kotlin stdlib); see FunctionReferenceBase.
package unnamed;

public abstract class jx extends FunctionReferenceBase {

    public jx(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
