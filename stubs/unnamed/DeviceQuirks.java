// Stand-in for CameraX DeviceQuirks: a() is the device quirk set, b(class) finds one or null.
package unnamed;

public final class DeviceQuirks {
    public static final DeviceQuirks INSTANCE = new DeviceQuirks();

    public static DeviceQuirks a() {
        return INSTANCE;
    }

    public Object b(Class quirkClass) {
        return QuirkRegistry.getInstance().get(quirkClass);
    }
}
