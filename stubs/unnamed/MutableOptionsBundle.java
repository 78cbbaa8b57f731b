// Stand-in for CameraX MutableOptionsBundle as a Camera2 options builder: create() makes one, insertOption sets an option.
package unnamed;

public class MutableOptionsBundle extends MutableConfig {
    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }
}
