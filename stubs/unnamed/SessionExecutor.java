// Stand-in for the executor a camera session's surface work runs on (inlined, renamed).
package unnamed;

import java.util.concurrent.Executor;

public interface SessionExecutor extends Executor {
}
