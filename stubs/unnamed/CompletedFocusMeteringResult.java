// Stand-in for a completed focus/metering result: the AF result and the interim result.
package unnamed;

public final class CompletedFocusMeteringResult {
    public final Result3A afResult;
    public final InterimFocusResult interim;

    public CompletedFocusMeteringResult(Result3A afResult, InterimFocusResult interim) {
        this.afResult = afResult;
        this.interim = interim;
    }
}
