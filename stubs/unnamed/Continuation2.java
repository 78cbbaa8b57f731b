// Stand-in for CameraX TagBundle as attached to captures (same concept as TagMap): tags by name.
package unnamed;

import android.util.ArrayMap;

public class Continuation2 extends TagMap {
    public Continuation2(ArrayMap tags) {
        super(tags);
    }
}
