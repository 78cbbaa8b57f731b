// Stand-in for a 3A focus/metering result: n is the AF lock result.
package unnamed;

public final class FocusMeteringResult {
    public final Result3A n;

    public FocusMeteringResult(Result3A afResult) {
        this.n = afResult;
    }
}
