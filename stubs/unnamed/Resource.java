// Stand-in for a closeable camera resource held until a request event (inlined, renamed).
package unnamed;

public interface Resource extends AutoCloseable {
}
