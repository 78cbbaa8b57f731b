package unnamed;

// Small shared helpers: an already completed future holding a value.
public final class SharedUtils {
    private SharedUtils() {
    }

    public static SizeFormat immediateResult(Object value) {
        return FutureUtils.immediate(value);
    }
}
