// Stand-in for the CameraX quirk listing devices with extra surface combinations: c exact models, d model prefixes.
// The lists are left empty: the host device here matches none.
package androidx.camera.camera2.compat.quirk;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.Quirk;

public final class ExtraSupportedSurfaceCombinationsQuirk implements Quirk {
    public static final Set<String> c = Collections.unmodifiableSet(new LinkedHashSet<String>());
    public static final Set<String> d = Collections.unmodifiableSet(new LinkedHashSet<String>());
}
