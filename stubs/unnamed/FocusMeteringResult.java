// Stand-in for a 3A focus/metering result: afResult is the AF lock result.
package unnamed;

public final class FocusMeteringResult {
    public final Result3A afResult;

    public FocusMeteringResult(Result3A afResult) {
        this.afResult = afResult;
    }
}
