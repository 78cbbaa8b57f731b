/*
 * A shared stateless three-argument function that ignores its arguments and always returns null.
 */
package unnamed;

public final class NullTripleFunction implements TriFunction {
   public static final NullTripleFunction INSTANCE = new NullTripleFunction();

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      return null;
   }
}
