// Stand-in for kotlin.jvm.internal.Ref.ObjectRef (inlined Kotlin stdlib, renamed): Java reads the slot as pane, Kotlin as value.
package unnamed;

import java.io.Serializable;

public final class PaneHolder implements Serializable {
    public Object pane;

    public Object getValue() {
        return pane;
    }

    public void setValue(Object value) {
        this.pane = value;
    }

    @Override
    public String toString() {
        return String.valueOf(pane);
    }
}
