// Stand-in for the context fold operations of kotlin.coroutines / kotlinx.coroutines (Function2 picked by kind).
package unnamed;

import kotlin.jvm.functions.Function2;

public class FoldFunction implements Function2<Object, Object, Object> {
    public final int kind;
    private final Function2 delegate;

    public FoldFunction(int kind) {
        this.kind = kind;
        this.delegate = null;
    }

    private FoldFunction(Function2 delegate) {
        this.kind = -1;
        this.delegate = delegate;
    }

    public static FoldFunction of(Function2 operation) {
        if (operation instanceof FoldFunction) {
            return (FoldFunction) operation;
        }
        return new FoldFunction(operation);
    }

    public final Object apply(Object first, Object second) {
        return invoke(first, second);
    }

    @Override
    public Object invoke(Object acc, Object element) {
        switch (kind) {
            case -1:
                return delegate.invoke(acc, element);
            case 1:
            case 5:
                // acc + element, keeping the interceptor last
                return CombinedContext.plusElement(CoroutineContext.of((kotlin.coroutines.CoroutineContext) acc),
                        (kotlin.coroutines.CoroutineContext.Element) element);
            case 2:
            case 3: {
                // copies the element for a child context and adds it
                Object copy = element;
                if (element instanceof kotlinx.coroutines.CopyableThreadContextElement) {
                    copy = ((kotlinx.coroutines.CopyableThreadContextElement) element).copyForChild();
                }
                return CombinedContext.plusElement(CoroutineContext.of((kotlin.coroutines.CoroutineContext) acc),
                        (kotlin.coroutines.CoroutineContext.Element) copy);
            }
            case 4:
                // whether the context holds an element that must be copied for children
                return Boolean.valueOf(((Boolean) acc).booleanValue()
                        || element instanceof kotlinx.coroutines.CopyableThreadContextElement);
            case 6: {
                // counts the thread context elements
                if (element instanceof ThreadElement) {
                    // A count of 0 becomes 1 here and an Integer is always returned; kotlinx
                    // instead returns the element itself when the count is 0, so the first thread
                    // context element found is given back rather than counted.
                    int count = acc instanceof Integer ? ((Integer) acc).intValue() : 1;
                    return Integer.valueOf(count + 1);
                }
                return acc;
            }
            case 7:
                // finds the first thread context element
                if (acc != null) {
                    return acc;
                }
                return element instanceof ThreadElement ? element : null;
            case 8: {
                // installs each thread context element and records its old value
                ThreadState state = (ThreadState) acc;
                if (element instanceof ThreadElement) {
                    ThreadElement threadElement = (ThreadElement) element;
                    state.append(threadElement, threadElement.updateThreadContext(state.context));
                }
                return state;
            }
            default:
                throw new IllegalStateException("Unknown fold kind " + kind);
        }
    }
}
