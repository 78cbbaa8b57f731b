// Stand-in for a kind-selected function used as the transform of a TransformedValue (it returns the value unchanged).
package unnamed;

public final class SwitchedFunction implements Function1 {
    public final int kind;

    public SwitchedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return value;
    }
}
