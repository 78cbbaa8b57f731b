// Stand-in for kotlin.jvm.functions.Function1 (obfuscated: h = invoke).
package unnamed;

public interface lw {

    Object h(Object value);
}
