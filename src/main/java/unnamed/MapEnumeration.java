package unnamed;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public final class MapEnumeration implements Enumeration {
   public final Enumeration maps;

   public MapEnumeration(MapHolder holder) {
      // The enumeration is taken over holder.maps once, at construction time.
      this.maps = Collections.enumeration(holder.maps);
   }

   @Override
   public final boolean hasMoreElements() {
      return this.maps.hasMoreElements();
   }

   // Each element is handed out as a copy of the stored map.
   @Override
   public final Object nextElement() {
      return new HashMap((Map)this.maps.nextElement());
   }
}
