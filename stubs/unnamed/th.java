// Stand-in for a 3A focus/metering result (obfuscated th): n is the AF lock result.
package unnamed;

public final class th {
    public final yg n;

    public th(yg afResult) {
        this.n = afResult;
    }
}
