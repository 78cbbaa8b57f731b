// Stand-in for CameraX ExifData.Builder: EXIF attributes by directory (0 primary, 1 EXIF, 2 GPS, 3 interop),
// each a name-to-value map; setAttribute files a tag under its directory.
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExifWriter {
    public final ArrayList attributes = new ArrayList();

    public ExifWriter() {
        for (int i = 0; i < ExifData.DIRECTORY_COUNT; i++) {
            attributes.add(new LinkedHashMap());
        }
    }

    public void setAttribute(String name, String value, List directories) {
        int directory = ExifData.directoryOf(name);
        if (directory < 0) {
            return;
        }
        Map map = (Map) directories.get(directory);
        if (value == null) {
            map.remove(name);
        } else {
            map.put(name, value);
        }
    }

    public void setAttributeIfMissing(String name, String value, List directories) {
        int directory = ExifData.directoryOf(name);
        if (directory < 0) {
            return;
        }
        Map map = (Map) directories.get(directory);
        if (!map.containsKey(name)) {
            map.put(name, value);
        }
    }

    // EXIF orientation for a clockwise rotation of 0, 90, 180 or 270 degrees.
    public void setOrientationDegrees(int degrees) {
        int orientation;
        // The angle is wrapped first, so -90 and 450 act as 270 and 90, and any other angle gives
        // 1; CameraX's builder accepts only 0, 90, 180 and 270 and otherwise logs a warning and
        // sets undefined.
        switch (((degrees % 360) + 360) % 360) {
            case 90:
                orientation = 6;
                break;
            case 180:
                orientation = 3;
                break;
            case 270:
                orientation = 8;
                break;
            default:
                orientation = 1;
                break;
        }
        setAttribute("Orientation", String.valueOf(orientation), attributes);
    }
}
