// Stand-in for a context fold operation (alias of FoldFunction).
package unnamed;

public class ContextFold extends FoldFunction {
    public ContextFold(int kind) {
        super(kind);
    }
}
