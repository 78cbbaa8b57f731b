// Stand-in for the sun.misc.Unsafe lookup of kotlinx atomicfu (inlined, renamed).
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public class UnsafeHolder {
    public static final Unsafe UNSAFE = load();
    public static final Unsafe unsafe = UNSAFE;

    protected UnsafeHolder() {
    }

    private static Unsafe load() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
