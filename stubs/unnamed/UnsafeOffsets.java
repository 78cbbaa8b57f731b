// Field offsets for the atomic fields that callers read through sun.misc.Unsafe (kotlinx atomicfu, inlined).
package unnamed;

import java.lang.reflect.Field;
import sun.misc.Unsafe;

final class UnsafeOffsets {
    static final Unsafe UNSAFE;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private UnsafeOffsets() {
    }

    static long of(Class<?> owner, String name) {
        try {
            return UNSAFE.objectFieldOffset(owner.getDeclaredField(name));
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }
}
