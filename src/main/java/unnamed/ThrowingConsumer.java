/*
 * Consumes one ImageFrame and may throw any exception, including checked ones.
 */
package unnamed;

public interface ThrowingConsumer {
    void accept(ImageFrame input) throws Exception;
}
