// Stand-in for FontRequestWorker.TypefaceResult's status: 0 ok, negative = failure reason.
package unnamed;

public class StatusResult {
    public final int status;

    public StatusResult(int status) {
        this.status = status;
    }
}
