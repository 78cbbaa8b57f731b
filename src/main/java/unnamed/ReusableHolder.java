/*
 * Holds one process-wide AtomicReference, initially null, that any code can read or swap.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ReusableHolder {
   public static final AtomicReference reference = new AtomicReference<>();
}
