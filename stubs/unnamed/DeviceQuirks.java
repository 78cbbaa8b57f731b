// Stand-in for CameraX DeviceQuirks: getInstance() is the device quirk set, get(class) finds one or null.
package unnamed;

public final class DeviceQuirks {
    public static final DeviceQuirks INSTANCE = new DeviceQuirks();

    public static DeviceQuirks getInstance() {
        return INSTANCE;
    }

    public Object get(Class quirkClass) {
        return QuirkRegistry.getInstance().get(quirkClass);
    }
}
