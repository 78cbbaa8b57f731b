/*
 * Four stages in declared order, from STARTED through COMPLETE.
 */
package unnamed;

public enum ProgressState {
    STARTED,
    FRAME_INFO_COMPLETE,
    STREAM_RESULTS_COMPLETE,
    COMPLETE
}
