// Stand-in for kotlinx.coroutines.Job (this package's job type; the work is done by kotlinx).
package unnamed;

public interface Job extends kotlinx.coroutines.Job {
}
