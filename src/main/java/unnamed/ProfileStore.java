package unnamed;

import android.content.Context;

// The enrolled identity a renewal is bought for (the stored device identity).
public final class ProfileStore {
    private ProfileStore() {
    }

    public static ApiClient load(Context context) {
        return DeviceIdentityStore.loadIdentity(context);
    }
}
