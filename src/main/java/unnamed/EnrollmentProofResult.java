/*
 * Immutable value holding an enrollment proof: a base64url public key, a base64url proof and a
 * normalized device name, compared and hashed by all three fields.
 */
package unnamed;

import java.util.Objects;

public final class EnrollmentProofResult {
   public final String publicKeyB64Url;
   public final String proofB64Url;
   /**
    * The only field the methods below treat as nullable; hashCode and equals dereference the other
    * two directly.
    */
   public final String normalizedDeviceName;

   public EnrollmentProofResult(String publicKeyB64Url, String proofB64Url, String normalizedDeviceName) {
      this.publicKeyB64Url = publicKeyB64Url;
      this.proofB64Url = proofB64Url;
      this.normalizedDeviceName = normalizedDeviceName;
   }

   @Override
   public final String toString() {
      return "EnrollmentProofResult(publicKeyB64Url=" + this.publicKeyB64Url + ", proofB64Url=" + this.proofB64Url + ", normalizedDeviceName=" + this.normalizedDeviceName + ")";
   }

   @Override
   public final int hashCode() {
      int publicKeyHash = this.publicKeyB64Url.hashCode();
      int proofHash = this.proofB64Url.hashCode();
      String deviceName = this.normalizedDeviceName;
      int deviceNameHash;
      if (deviceName == null) {
         deviceNameHash = 0;
      } else {
         deviceNameHash = deviceName.hashCode();
      }

      // Standard 31-multiplier combination, e.g. field hashes 1, 2 and a null name give
      // (1*31+2)*31+0 = 1023.
      return (publicKeyHash * 31 + proofHash) * 31 + deviceNameHash;
   }

   @Override
   public final boolean equals(Object other) {
      // Identity returns true at once; otherwise all three fields must match, the name via
      // Objects.equals so two null names count as equal.
      if (this != other) {
         if (other instanceof EnrollmentProofResult) {
            EnrollmentProofResult result = (EnrollmentProofResult)other;
            if (this.publicKeyB64Url.equals(result.publicKeyB64Url) && this.proofB64Url.equals(result.proofB64Url) && Objects.equals(this.normalizedDeviceName, result.normalizedDeviceName)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
