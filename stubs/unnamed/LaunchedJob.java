// Stand-in for kotlinx.coroutines.Job as returned by launch (alias).
package unnamed;

public interface LaunchedJob extends JobHandle {
}
