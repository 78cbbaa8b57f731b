// Stand-in for CameraX Quirks: the quirks present on this camera, looked up by class.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CameraQuirks {
    public final List quirks;

    public CameraQuirks(List quirks) {
        this.quirks = new ArrayList(quirks);
    }

    public ArrayList getAll(Class quirkClass) {
        ArrayList result = new ArrayList();
        for (Object quirk : quirks) {
            if (quirkClass.isInstance(quirk)) {
                result.add(quirk);
            }
        }
        return result;
    }

    public boolean contains(Class quirkClass) {
        for (Object quirk : quirks) {
            if (quirkClass.isInstance(quirk)) {
                return true;
            }
        }
        return false;
    }
}
