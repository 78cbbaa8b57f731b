// Stand-in for a continuation as rendered by kotlinx toDebugString.
package unnamed;

public interface SuspendedCall {
}
