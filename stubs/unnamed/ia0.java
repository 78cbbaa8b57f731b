// Stand-in for okhttp's Platform companion (inlined OkHttp, renamed ia0): ia0.a.a() gives the current
// platform's trace for a call that must be closed.
package unnamed;

public final class ia0 {
    public static final ia0 a = new ia0();

    private ia0() {
    }

    public final Object a() {
        return TrackerBase.get().createCloseTrace();
    }
}
