// Stand-in for a context fold operation (alias of FoldFunction).
package unnamed;

public class ContextFolder extends FoldFunction {
    public ContextFolder(int kind) {
        super(kind);
    }
}
