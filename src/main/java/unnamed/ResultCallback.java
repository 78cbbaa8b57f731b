package unnamed;

/**
 * Callback interface for handling success and error results
 */
@SuppressWarnings("all") public interface ResultCallback {
    /**
     * Called on success
     */
    void onSuccess(Object result);

    /**
     * Called on error
     */
    void onError(Throwable exception);
}
