// Stand-in for a back-navigation event state base (idle / in progress).
package unnamed;

public abstract class NavigationState {
}
