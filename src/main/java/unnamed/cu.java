package unnamed;

public final class cu implements gu {
   public final we0 a;

   public cu(we0 a) {
      this.a = a;
   }

   /**
    * Two instances are equal only when they hold the very same we0 object; we0.equals is not
    * consulted.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof cu)) {
         return false;
      } else {
         cu supported = (cu) other;
         return this.a == supported.a;
      }
   }

   /**
    * Equal instances share one we0 object, so this hash agrees with equals.
    */
   @Override
   public final int hashCode() {
      return this.a.hashCode();
   }

   @Override
   public final String toString() {
      return "Supported(resolvedFeatureGroup=" + this.a + ")";
   }
}
