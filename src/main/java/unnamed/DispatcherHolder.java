/*
 * Creates one TaskSource whose LazyValue wraps a ClickAction bound back to that same source.
 */
package unnamed;

public final class DispatcherHolder
{
    public final TaskSource dispatcher;

    public DispatcherHolder()
    {
        TaskSource source = new TaskSource();
        ClickAction action = new ClickAction(13, source);
        source.lazyValue = new LazyValue(action);
        this.dispatcher = source;
    }
}
