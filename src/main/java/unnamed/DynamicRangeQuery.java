/*
 * Lookups of camera dynamic-range profiles: per range, as the platform object, or as the supported
 * set.
 */
package unnamed;

import android.hardware.camera2.params.DynamicRangeProfiles;

import java.util.Set;

public interface DynamicRangeQuery {
    Set getProfilesFor(DynamicRange dynamicRange);

    DynamicRangeProfiles getDynamicRangeProfiles();

    Set getSupportedProfiles();
}
