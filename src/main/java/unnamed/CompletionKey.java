/*
 * A marker interface that extends BaseKey and adds no members.
 */
package unnamed;

public interface CompletionKey extends BaseKey {
}
