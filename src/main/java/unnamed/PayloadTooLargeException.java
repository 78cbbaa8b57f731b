package unnamed;

import java.io.IOException;

// A reply body above the allowed size.
public final class PayloadTooLargeException extends IOException {
    public PayloadTooLargeException() {
        super("SEMARU response is too large.");
    }
}
