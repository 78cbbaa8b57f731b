/*
 * Wraps a ResolvedFeatureGroup as the supported outcome of feature group resolution. Equality
 * compares the wrapped group by identity, and toString is written in the style of a data class.
 */
package unnamed;

public final class FeatureGroupSupported implements FeatureGroupResolutionResult {
   public final ResolvedFeatureGroup resolvedFeatureGroup;

   public FeatureGroupSupported(ResolvedFeatureGroup resolvedFeatureGroup) {
      this.resolvedFeatureGroup = resolvedFeatureGroup;
   }

   /**
    * Two instances are equal only when they hold the very same ResolvedFeatureGroup object; ResolvedFeatureGroup.equals is not
    * consulted.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FeatureGroupSupported)) {
         return false;
      } else {
         FeatureGroupSupported supported = (FeatureGroupSupported) other;
         return this.resolvedFeatureGroup == supported.resolvedFeatureGroup;
      }
   }

   /**
    * Equal instances share one ResolvedFeatureGroup object, so this hash agrees with equals.
    */
   @Override
   public final int hashCode() {
      // Dereferences the group, so a null group throws NullPointerException here, even though
      // equals treats two wrappers of null as equal.
      return this.resolvedFeatureGroup.hashCode();
   }

   @Override
   public final String toString() {
      return "Supported(resolvedFeatureGroup=" + this.resolvedFeatureGroup + ")";
   }
}
