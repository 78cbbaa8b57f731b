/*
 * A value class for the device identity. Equality and hashing use device id, fingerprint,
 * permissions and name. accountId is left out because it always equals deviceId. toString omits
 * the fingerprint. permissions is stored as given, so its equality follows the List passed in.
 */
package unnamed;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

// The enrolled device identity the app signs its requests with: device id, key fingerprint,
// granted permissions and optional device name. The device id is also the account id.
public final class ApiClient {
    public final UUID deviceId;
    public final UUID accountId;
    public final String fingerprint;
    public final List permissions;
    public final String deviceName;

    public ApiClient(UUID deviceId, String fingerprint, List permissions, String deviceName) {
        this.deviceId = deviceId;
        this.accountId = deviceId;
        this.fingerprint = fingerprint;
        this.permissions = permissions;
        this.deviceName = deviceName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApiClient)) {
            return false;
        }
        ApiClient client = (ApiClient) other;
        // Two identities with the same device id but a different fingerprint, permissions or name
        // are unequal.
        return Objects.equals(deviceId, client.deviceId) && Objects.equals(fingerprint, client.fingerprint)
                && Objects.equals(permissions, client.permissions) && Objects.equals(deviceName, client.deviceName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceId, fingerprint, permissions, deviceName);
    }

    @Override
    public String toString() {
        return "ApiClient(deviceId=" + deviceId + ", permissions=" + permissions + ", deviceName=" + deviceName + ")";
    }
}
