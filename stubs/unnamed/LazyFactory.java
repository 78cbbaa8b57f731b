// Stand-in for Dagger's Provider/Factory (inlined, renamed); the same concept as ObjectSupplier.
package unnamed;

public interface LazyFactory extends ObjectSupplier {
}
