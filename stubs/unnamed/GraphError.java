// Stand-in for camera-pipe GraphState.GraphStateError base: an error state of a camera graph, named by its code.
package unnamed;

public class GraphError {
    public final String code;

    public GraphError(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }
}
