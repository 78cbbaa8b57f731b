// Stand-in for the sun.misc.Unsafe lookup of kotlinx atomicfu (inlined, renamed); see UnsafeHolder.
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeAccess extends UnsafeHolder {
    public static final Unsafe UNSAFE = UnsafeHolder.UNSAFE;
    public static final Unsafe unsafe = UnsafeHolder.UNSAFE;

    private UnsafeAccess() {
    }
}
