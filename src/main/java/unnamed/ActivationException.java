/*
 * A checked exception with a fixed message and no cause.
 */
package unnamed;

// The action needs an enrolled device, and none is stored.
public final class ActivationException extends Exception {
    public ActivationException() {
        super("SEMARU device is not activated.");
    }
}
