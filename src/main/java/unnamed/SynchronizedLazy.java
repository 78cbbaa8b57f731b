package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SynchronizedLazy implements Lazy, Serializable {
   public volatile Action initializer;
   // Looked up by name through valueUpdater.
   public volatile Object value;
   /**
    * The field is resolved by the name "value", so renaming it makes class initialization throw.
    */
   public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(SynchronizedLazy.class, Object.class, "value");

   @Override
   public Object getValue() {
      Object value = this.value;
      Object uninitialized = Symbols.UNINITIALIZED;
      if (value != uninitialized) {
         return value;
      } else {
         Action initializer = this.initializer;
         if (initializer != null) {
            // Several threads may run the initializer at once; only the first compareAndSet
            // publishes, and the others return that published value.
            Object newValue = initializer.invoke();
            AtomicReferenceFieldUpdater updater = valueUpdater;

            do {
               if (updater.compareAndSet(this, uninitialized, newValue)) {
                  // Cleared only after publishing, so a null initializer means value is already set.
                  this.initializer = null;
                  return newValue;
               }
            } while(updater.get(this) == uninitialized);
         }

         return this.value;
      }
   }

   public String toString() {
      // Reads value directly so that toString never triggers the initializer.
      return this.value != Symbols.UNINITIALIZED ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
   }
}
