// Stand-in for kotlin.jvm.functions.Function2 (obfuscated: f = invoke).
package unnamed;

public interface zw {

    Object f(Object first, Object second);
}
