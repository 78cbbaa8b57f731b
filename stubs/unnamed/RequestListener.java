// Stand-in for a back-navigation event listener registered with a RequestToken.
package unnamed;

public interface RequestListener {
}
