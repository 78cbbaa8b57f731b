/*
 * Constructed with ResponseParser.KEY as its element key, and implements Interceptor without
 * adding members of its own.
 */
package unnamed;

public final class AndroidExceptionPreHandler extends KeyedElement implements Interceptor {
    private volatile Object _preHandler;

    public AndroidExceptionPreHandler() {
        super(ResponseParser.KEY);
        // Starts as a self-reference, and volatile makes later writes visible across threads.
        this._preHandler = this;
    }
}
