/*
 * Request that carries the active camera to close. Two requests are equal only when they refer to
 * the very same camera instance.
 */
package unnamed;

public final class RequestClose extends RequestBase {
   public final ActiveCamera activeCamera;

   public RequestClose(ActiveCamera activeCamera) {
      this.activeCamera = activeCamera;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RequestClose)) {
         return false;
      } else {
         RequestClose request = (RequestClose)other;
         // Compares by reference, while hashCode relies on the camera's own hashCode.
         return this.activeCamera == request.activeCamera;
      }
   }

   public int hashCode() {
      return this.activeCamera.hashCode();
   }

   public String toString() {
      return "RequestClose(activeCamera=" + this.activeCamera + ")";
   }
}
