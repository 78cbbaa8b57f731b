// Stand-in for CameraX DeviceQuirks (obfuscated gp): a() is the device quirk set, b(class) finds one or null.
package unnamed;

public final class gp {
    public static final gp INSTANCE = new gp();

    public static gp a() {
        return INSTANCE;
    }

    public Object b(Class quirkClass) {
        return QuirkRegistry.getInstance().get(quirkClass);
    }
}
