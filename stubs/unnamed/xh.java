// Stand-in for a completed focus/metering result (obfuscated xh): the AF result and the interim result.
package unnamed;

public final class xh {
    public final yg afResult;
    public final mh interim;

    public xh(yg afResult, mh interim) {
        this.afResult = afResult;
        this.interim = interim;
    }
}
