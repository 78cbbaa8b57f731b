// Stand-in for kotlin.Lazy (inlined Kotlin stdlib, renamed): a value computed on first use.
package unnamed;

public interface Lazy {

    Object getValue();
}
