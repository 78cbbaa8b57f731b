// Stand-in for javax.inject.Provider as a scoped provider sees it (same concept as ObjectSupplier).
package unnamed;

public interface InstanceProvider extends ObjectSupplier {
}
