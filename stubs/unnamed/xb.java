// Stand-in for a kind-selected function (obfuscated) used as the transform of an x80 result.
package unnamed;

public final class xb implements Function1 {
    public final int kind;

    public xb(int kind) {
        this.kind = kind;
    }

    @Override
    public Object h(Object value) {
        return value;
    }
}
