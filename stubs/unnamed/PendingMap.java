// Stand-in for FontRequestWorker's map of callbacks waiting on one font request, by request id.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class PendingMap extends HashMap<String, ArrayList> {
}
