// Stand-in for androidx.lifecycle.HasDefaultViewModelProviderFactory (marks an activity owner).
package unnamed;

/**
 * Empty, unlike androidx, which declares getDefaultViewModelProviderFactory.
 */
public interface ActivityOwner {
}
