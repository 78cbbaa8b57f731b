// Stand-in for CameraX TagBundle as attached to captures (same concept as TagMap): tags by name.
package unnamed;

import android.util.ArrayMap;

public class TagBundle extends TagMap {
    public TagBundle(ArrayMap tags) {
        super(tags);
    }
}
