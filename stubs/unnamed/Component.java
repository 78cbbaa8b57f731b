// Stand-in for a Dagger (sub)component resolved from a component registry.
package unnamed;

public interface Component {
}
