/*
 * Callback receiving an integer code together with an untyped value.
 */
package unnamed;

public interface EventListener {
    void onEvent(int code, Object value);
}
