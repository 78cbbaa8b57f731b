package unnamed;

/**
 * Three-argument function that ignores its arguments and always returns null.
 */
public final class NullTripleFunction implements ax {
   public static final NullTripleFunction INSTANCE = new NullTripleFunction();

   @Override
   public final Object e(Object first, Object second, Object third) {
      return null;
   }
}
