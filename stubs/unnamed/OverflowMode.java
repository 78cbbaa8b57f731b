// Stand-in for kotlinx.coroutines.channels.BufferOverflow.
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public enum OverflowMode {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST;

    public BufferOverflow toKotlinx() {
        return BufferOverflow.valueOf(name());
    }
}
