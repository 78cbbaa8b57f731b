/*
 * A graph error carrying the code GRAPH_STOPPED, exposed as the STOPPED constant.
 */
package unnamed;

public final class GraphStoppedError extends GraphError {
    public static final GraphStoppedError STOPPED = new GraphStoppedError("GRAPH_STOPPED");

    public GraphStoppedError(String code) {
        super(code);
    }
}
