/*
 * Lets a caller write the request and read the response independently, or abort the call.
 */
package unnamed;

/**
 * The request is exposed as a Sink, the response as a Source, and cancel is the third operation.
 */
public interface DuplexCall {
    Sink getRequest();

    Source getResponse();

    void cancel();
}
