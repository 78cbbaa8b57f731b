/*
 * Action that returns the wrapped TaskSource's delegate object as is each time it is invoked,
 * whatever its kind.
 */
package unnamed;

// The lazy initializer of a TaskSource's value (kind 13): the wrapped source object.
public final class ClickAction implements Action {
    public final int kind;
    public final TaskSource source;

    public ClickAction(int kind, TaskSource source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke() {
        return source.delegate;
    }
}
