// Stand-in for kotlinx.coroutines.CoroutineScope (alias).
package unnamed;

public interface TaskScope extends CoroutineScope {
}
