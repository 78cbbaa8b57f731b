/*
 * Static helpers that derive a Context carrying an attribution tag and read back a Context's tag.
 */
package unnamed;

import android.content.Context;

public abstract class AttributionCompat {
   public static Context withAttributionTag(Context context, String tag) {
      return context.createAttributionContext(tag);
   }

   public static String attributionTagOf(Context context) {
      return context.getAttributionTag();
   }
}
