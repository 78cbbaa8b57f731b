/*
 * Implements DynamicRangeQuery as a stateless shared instance held in INSTANCE. Both set queries
 * hand back the same SDR-only set, built once.
 */
package unnamed;

import android.hardware.camera2.params.DynamicRangeProfiles;

import java.util.Set;

/**
 * Reports no DynamicRangeProfiles object and a fixed supported set built only from DynamicRange.SDR.
 */
public final class UnsupportedDynamicRangeProfiles implements DynamicRangeQuery {
  public static final ValueHolder INSTANCE =
      new ValueHolder(14, new UnsupportedDynamicRangeProfiles());
  public static final Set supportedProfiles = StdlibHelpers.setOf(DynamicRange.SDR);

  @Override
  public DynamicRangeProfiles getDynamicRangeProfiles() {
    return null;
  }

  @Override
  public Set getSupportedProfiles() {
    return supportedProfiles;
  }

  @Override
  public Set getProfilesFor(DynamicRange profile) {
    // Any profile other than SDR fails the checkArgument condition, and the profile appears in the
    // message. SDR gets the shared set back.
    CameraUtils.checkArgument(
        "DynamicRange is not supported: " + profile, DynamicRange.SDR.equals(profile));
    return supportedProfiles;
  }
}
