// Stand-in for kotlinx.coroutines.Job as a context element (alias).
package unnamed;

public interface JobElement extends JobHandle {
}
