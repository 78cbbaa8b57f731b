// Stand-in for kotlin.coroutines.CoroutineContext as implemented by the empty context.
package unnamed;

public interface TaskContext extends CoroutineContextImpl {

    @Override
    TaskContext minusKey(ContextKey key);

    TaskContext plus(TaskContext context);

    @Override
    default CoroutineContext plus(CoroutineContext context) {
        if (context instanceof TaskContext) {
            return plus((TaskContext) context);
        }
        return CombinedContext.plus(this, context);
    }
}
