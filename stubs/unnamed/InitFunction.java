// Stand-in for the CameraX initialisation step functions (int dispatch): kind 2 yields the config source
// of a provider once the shared initialisation future has completed.
package unnamed;

import java.util.function.Function;

public final class InitFunction implements Function {
    public final int kind;
    public final Object target;

    public InitFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 2:
                return (CameraConfigSource) target;
            default:
                return input;
        }
    }
}
