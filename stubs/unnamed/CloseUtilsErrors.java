// Rethrows a checked or unchecked throwable as it is (helper of the channel stand-ins).
package unnamed;

final class CloseUtilsErrors {

    private CloseUtilsErrors() {
    }

    static RuntimeException sneaky(Throwable failure) {
        CloseUtilsErrors.<RuntimeException>throwAs(failure);
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwAs(Throwable failure) throws T {
        throw (T) failure;
    }
}
