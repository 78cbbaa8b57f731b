// Stand-in for the camera-provider result step (int dispatch): kind 10 yields the initialised provider.
package unnamed;

import java.util.function.Function;

public final class ResultMapper implements Function {
    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        return input instanceof CameraBinder ? input : CameraBinder.INSTANCE;
    }
}
