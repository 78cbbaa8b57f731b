// Stand-in for CameraX MutableOptionsBundle as a Camera2 options builder: o() creates, u() sets.
package unnamed;

public class MutableOptionsBundle extends MutableConfig {
    public static MutableOptionsBundle o() {
        return new MutableOptionsBundle();
    }

    public void u(Option option, Object value) {
        insertOption(option, value);
    }
}
