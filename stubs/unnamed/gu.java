// Stand-in for an obfuscated sealed interface (gu) whose one implementation is cu.
package unnamed;

public interface gu {
}
