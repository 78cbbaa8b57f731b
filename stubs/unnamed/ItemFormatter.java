// Stand-in for the element transform lambdas passed to joinToString (inlined Kotlin lambdas, renamed): each item is trimmed.
package unnamed;

public final class ItemFormatter implements UnaryFunction {
    public final int kind;

    public ItemFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        return Strings.trim((CharSequence) item).toString();
    }
}
