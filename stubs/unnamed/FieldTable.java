// Stand-in for the VersionedParcel caches (SimpleArrayMap of name to reflected method or class).
package unnamed;

import java.util.HashMap;

public final class FieldTable extends HashMap<String, Object> {
}
