/*
 * A value holder for two LinkedHashMaps of stream specs and a maximum frame rate, with equals,
 * hashCode and toString built from all three fields.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class SurfaceStreamSpecQueryResult {
   public final LinkedHashMap useCaseStreamSpecs;
   public final LinkedHashMap attachedSurfaceStreamSpecs;
   public final int maxSupportedFrameRate;

   public SurfaceStreamSpecQueryResult(LinkedHashMap useCaseStreamSpecs, LinkedHashMap attachedSurfaceStreamSpecs, int maxSupportedFrameRate) {
      this.useCaseStreamSpecs = useCaseStreamSpecs;
      this.attachedSurfaceStreamSpecs = attachedSurfaceStreamSpecs;
      this.maxSupportedFrameRate = maxSupportedFrameRate;
   }

   @Override
   public final boolean equals(Object other) {
      // True for the same instance or for another instance with equal maps and the same frame
      // rate; any other object, null included, gives false.
      boolean equal = true;
      if (this != other) {
         if (other instanceof SurfaceStreamSpecQueryResult) {
            SurfaceStreamSpecQueryResult result = (SurfaceStreamSpecQueryResult)other;
            // Map equality compares entries and ignores insertion order.
            if (this.useCaseStreamSpecs.equals(result.useCaseStreamSpecs) && this.attachedSurfaceStreamSpecs.equals(result.attachedSurfaceStreamSpecs) && this.maxSupportedFrameRate == result.maxSupportedFrameRate) {
               return equal;
            }
         }

         equal = false;
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      // Fields are combined with multiplier 31 in declaration order as (a*31 + b)*31 + c; e.g. map
      // hashes 1 and 2 with rate 30 give (31+2)*31+30 = 1053.
      int hash = this.useCaseStreamSpecs.hashCode() * 31;
      int part = this.attachedSurfaceStreamSpecs.hashCode();
      hash = (hash + part) * 31;
      part = Integer.hashCode(this.maxSupportedFrameRate);
      return hash + part;
   }

   @Override
   public final String toString() {
      LinkedHashMap useCaseStreamSpecs = this.useCaseStreamSpecs;
      LinkedHashMap attachedSurfaceStreamSpecs = this.attachedSurfaceStreamSpecs;
      return "SurfaceStreamSpecQueryResult(useCaseStreamSpecs=" + useCaseStreamSpecs + ", attachedSurfaceStreamSpecs=" + attachedSurfaceStreamSpecs + ", maxSupportedFrameRate=" + this.maxSupportedFrameRate + ")";
   }
}
