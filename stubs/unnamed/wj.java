// Stand-in for a context fold operation (obfuscated alias of FoldFunction).
package unnamed;

public final class wj extends FoldFunction {
    public wj(int kind) {
        super(kind);
    }
}
