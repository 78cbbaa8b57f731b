// Stand-in for javax.inject.Provider as used by the inlined Dagger graph (renamed).
package unnamed;

public interface ObjectSupplier {
    Object get();
}
