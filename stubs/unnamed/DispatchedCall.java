// Stand-in for kotlinx.coroutines.internal.DispatchedContinuation as rendered by toDebugString.
package unnamed;

public interface DispatchedCall extends SuspendedCall {
}
