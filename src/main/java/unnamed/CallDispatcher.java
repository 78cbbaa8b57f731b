/*
 * Callback that receives either a success or a failure for a call, tagged with the generation the
 * outcome belongs to.
 */
package unnamed;

// Receives the outcome of a call for the given generation, on whatever thread delivers it.
public interface CallDispatcher {
    void deliverSuccess(CallContext call, long generation, CallSuccess success);

    void deliverFailure(CallContext call, long generation, CallFailure failure);
}
