// Stand-in for CallbackToFutureAdapter.Resolver: attaches the completer and returns a tag (or null).
// Implementers write apply; runSync calls execute.
package unnamed;

public interface ValueCallback {
    Object apply(ValueCompleter completer);

    default Object execute(ValueCompleter completer) {
        return apply(completer);
    }
}
