// Stand-in for kotlinx.coroutines.Deferred (alias).
package unnamed;

public interface Deferred2 extends Deferred {
}
