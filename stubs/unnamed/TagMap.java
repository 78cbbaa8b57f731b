// Stand-in for CameraX's TagBundle (inlined, renamed): string tags in an ArrayMap.
package unnamed;

import android.util.ArrayMap;

public class TagMap {
    public final ArrayMap tags;

    public TagMap(ArrayMap tags) {
        this.tags = tags;
    }
}
