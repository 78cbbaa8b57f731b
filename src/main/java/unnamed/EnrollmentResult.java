/*
 * Holds the values that passed enrollment checks. Every field is assigned once in the constructor.
 * The permissions list is stored as passed, not copied, so later changes to that list show
 * through.
 */
package unnamed;

import java.util.List;
import java.util.UUID;

// A checked enrollment reply: the device id and key fingerprint the server bound, its status,
// the granted permissions and the device name (null when none was sent).
public final class EnrollmentResult {
    public final UUID deviceId;
    public final String fingerprint;
    public final String status;
    public final List<String> permissions;
    public final String deviceName;

    public EnrollmentResult(UUID deviceId, String fingerprint, String status, List<String> permissions, String deviceName) {
        this.deviceId = deviceId;
        this.fingerprint = fingerprint;
        this.status = status;
        this.permissions = permissions;
        this.deviceName = deviceName;
    }
}
