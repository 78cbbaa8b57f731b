// Stand-in for a no-argument lambda (inlined Kotlin): returns the value it captured (the seed of a generated sequence).
package unnamed;

public final class ConstantAction implements Action {
    public final int kind;
    public final Object captured;

    public ConstantAction(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public Object invoke() {
        return captured;
    }
}
