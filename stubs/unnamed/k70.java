// Stand-in for CameraX MutableOptionsBundle as a Camera2 options builder (obfuscated k70): o() creates, u() sets.
package unnamed;

public class k70 extends MutableConfig {
    public static k70 o() {
        return new k70();
    }

    public void u(Option option, Object value) {
        insertOption(option, value);
    }
}
