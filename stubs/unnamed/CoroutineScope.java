// Stand-in for kotlinx.coroutines.CoroutineScope (this package's scope type; a real kotlinx scope).
package unnamed;

public interface CoroutineScope extends kotlinx.coroutines.CoroutineScope {

    static CoroutineScope of(kotlin.coroutines.CoroutineContext context) {
        return new ContextScope(context);
    }

    /** A scope over a context, with a Job added when the context has none. */
    final class ContextScope implements TaskScope {
        private final kotlin.coroutines.CoroutineContext context;

        public ContextScope(kotlin.coroutines.CoroutineContext context) {
            this.context = context.get(kotlinx.coroutines.Job.Key) != null
                    ? context : context.plus(kotlinx.coroutines.JobKt.Job(null));
        }

        @Override
        public kotlin.coroutines.CoroutineContext getCoroutineContext() {
            return context;
        }

        @Override
        public String toString() {
            return "CoroutineScope(coroutineContext=" + context + ")";
        }
    }
}
