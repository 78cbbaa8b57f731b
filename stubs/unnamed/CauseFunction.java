// Stand-in for a one-argument lambda (inlined Kotlin): the next element of a cause chain, Throwable.getCause().
package unnamed;

public final class CauseFunction implements UnaryFunction {
    public final int kind;

    public CauseFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return ((Throwable) value).getCause();
    }
}
