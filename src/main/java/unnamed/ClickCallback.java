/*
 * Callback with no arguments. An implementation holds any state its click needs.
 */
package unnamed;

// What a helper-made button does when clicked.
public interface ClickCallback {
    void onClick();
}
