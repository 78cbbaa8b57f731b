package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class DeviceIdentityStore {
    private static final int SCHEMA_VERSION = 1;
    private static final String SCHEMA_VERSION_KEY = "schema-version";
    private static final String DEVICE_ID_KEY = "device-id";
    private static final String FINGERPRINT_KEY = "fingerprint";
    private static final String PERMISSIONS_KEY = "permissions";

    private static final String DEVICE_NAME_PRESENT_KEY = "device-name-present";

    private static final String DEVICE_NAME_KEY = "device-name";

    public static final PatternMatcher HEX_64 = new PatternMatcher("^[0-9a-f]{64}$");
    public static final PatternMatcher sha256HexPattern = HEX_64;
    public static final DeviceIdentityStore INSTANCE = new DeviceIdentityStore() {
    };

    public static final PatternMatcher PACKAGE_NAME = new PatternMatcher("^[a-z][a-z0-9-]*(?:\\.[a-z][a-z0-9-]*)+$");

    public static ApiClient loadIdentity(Context context) {
        try {
            SharedPreferences preferences = context.getApplicationContext()
                    .getSharedPreferences("most-device-identity", Context.MODE_PRIVATE);
            if (!preferences.contains(SCHEMA_VERSION_KEY)
                    && !preferences.contains(DEVICE_ID_KEY)
                    && !preferences.contains(FINGERPRINT_KEY)
                    && !preferences.contains(PERMISSIONS_KEY)) {
                return null;
            }

            int schemaVersion = preferences.getInt(SCHEMA_VERSION_KEY, -1);
            if (schemaVersion != SCHEMA_VERSION) {
                throw new EnrollmentError("Unsupported SEMARU device identity storage version.");
            }
            String deviceId = preferences.getString(DEVICE_ID_KEY, null);
            if (deviceId == null) {
                throw new EnrollmentError("Stored SEMARU device identity is incomplete.");
            }

            String fingerprint = preferences.getString(FINGERPRINT_KEY, null);
            if (fingerprint == null) {
                throw new EnrollmentError("Stored SEMARU device identity is incomplete.");
            }

            String permissionsJson = preferences.getString(PERMISSIONS_KEY, null);
            if (permissionsJson == null) {
                throw new EnrollmentError("Stored SEMARU device identity is incomplete.");
            }
            String deviceName = null;
            if (preferences.getBoolean(DEVICE_NAME_PRESENT_KEY, false)) {
                deviceName = preferences.getString(DEVICE_NAME_KEY, null);
                if (deviceName == null) {
                    throw new EnrollmentError("Stored SEMARU device identity is incomplete.");
                }
            }

            UUID parsedId = parseCanonicalUuid(deviceId);
            List<String> permissions = parsePermissions(permissionsJson);
            ApiClient identity = new ApiClient(parsedId, fingerprint, permissions, deviceName);
            validateIdentity(identity);

            String currentFingerprint;
            try {
                currentFingerprint = AssistantContracts.getDeviceKeyFingerprint();
            } catch (Exception error) {
                throw new EnrollmentError("SEMARU device key is unavailable.");
            }
            if (!fingerprint.equals(currentFingerprint)) {
                throw new EnrollmentError("Stored SEMARU identity does not match the device key.");
            }

            return identity;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void saveIdentity(Context context, ApiClient identity)
            throws EnrollmentError {
        validateIdentity(identity);
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences("most-device-identity", Context.MODE_PRIVATE);
        JSONArray permissionsJson = new JSONArray();
        for (Object permission : identity.permissions) {
            permissionsJson.put((String) permission);
        }

        String normalizedDeviceName = identity.deviceName;

        android.content.SharedPreferences.Editor editor = preferences.edit()
                .clear()
                .putInt(SCHEMA_VERSION_KEY, SCHEMA_VERSION)
                .putString(DEVICE_ID_KEY, identity.deviceId.toString())
                .putString(FINGERPRINT_KEY, identity.fingerprint)
                .putString(PERMISSIONS_KEY, permissionsJson.toString())
                .putBoolean(DEVICE_NAME_PRESENT_KEY, normalizedDeviceName != null);

        if (normalizedDeviceName != null) {
            editor.putString(DEVICE_NAME_KEY, normalizedDeviceName);
        }

        if (!editor.commit()) {
            throw new EnrollmentError("Failed to persist SEMARU device identity.");
        }
        if (!Checks.equalTo(loadIdentity(context), identity)) {
            throw new EnrollmentError(
                    "SEMARU device identity persistence verification failed."
            );
        }
    }

    public static void validateIdentity(ApiClient identity)
            throws EnrollmentError {
        UUID deviceId = identity.deviceId;
        String fingerprint = identity.fingerprint;
        List<String> permissions = identity.permissions;
        if (deviceId.version() != 4) {
            throw new EnrollmentError("Invalid SEMARU device identity.");
        }
        if (!HEX_64.matches(fingerprint)) {
            throw new EnrollmentError("Invalid SEMARU device identity.");
        }
        if (permissions.isEmpty()) {
            throw new EnrollmentError("Invalid SEMARU device identity.");
        }

        HashSet<String> seen = new HashSet<>();
        for (String permission : permissions) {
            if (permission.length() > 100
                    || !PACKAGE_NAME.matches(permission)
                    || !seen.add(permission)) {
                throw new EnrollmentError("Invalid SEMARU device identity.");
            }

        }
        String deviceName = identity.deviceName;
        if (deviceName != null) {
            // Trim Unicode whitespace from both ends of the name.
            int start = 0;
            int end = deviceName.length() - 1;
            boolean startFound = false;
            while (start <= end) {
                char current = deviceName.charAt(startFound ? end : start);
                boolean whitespace = current == '\t' || current == '\n' || current == '\u000b'
                        || current == '\f' || current == '\r'
                        || (current >= '\u001c' && current <= '\u001f') || current == ' '
                        || current == '\u0085' || current == '\u00a0' || current == '\u1680'
                        || (current >= '\u2000' && current <= '\u200a')
                        || current == '\u2028' || current == '\u2029' || current == '\u202f'
                        || current == '\u205f' || current == '\u3000';
                if (!startFound) {
                    if (!whitespace) {
                        startFound = true;
                    } else {
                        start++;
                    }
                } else {
                    if (!whitespace) {
                        break;
                    }
                    end--;
                }
            }
            if (deviceName.length() == 0
                    || !deviceName.equals(deviceName.substring(start, end + 1))
                    || Character.codePointCount(deviceName, 0, deviceName.length()) > 100
                    || Strings.containsChar(deviceName, '\r')
                    || Strings.containsChar(deviceName, '\n')
                    || Strings.containsChar(deviceName, '\u0000')) {
                throw new EnrollmentError("Invalid SEMARU device identity.");
            }
        }

    }

    private static UUID parseCanonicalUuid(String value) throws EnrollmentError {
        try {
            UUID parsed = UUID.fromString(value);
            if (!Checks.equalTo(parsed.toString(), value) || parsed.version() != 4) {
                throw new EnrollmentError("Invalid stored SEMARU device identity.");
            }
            return parsed;
        } catch (IllegalArgumentException error) {
            throw new EnrollmentError("Invalid stored SEMARU device identity.");
        }
    }

    private static List<String> parsePermissions(String permissionsJson) throws EnrollmentError {
        JSONArray source;
        try {
            source = new JSONArray(permissionsJson);
        } catch (JSONException error) {
            throw new EnrollmentError("Invalid stored SEMARU device identity.");
        }
        if (source.length() == 0) {
            throw new EnrollmentError("Invalid stored SEMARU device identity.");
        }
        List<Object> values = new ArrayList<>(source.length());
        for (int index = 0; index < source.length(); index++) {
            Object value = source.opt(index);
            if (!(value instanceof String)) {
                throw new EnrollmentError("Invalid stored SEMARU device identity.");
            }
            values.add(value);
        }

        List<Object> permissions = ListUtils.unmodifiableCopy(values);
        return (List<String>) (List<?>) permissions;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
