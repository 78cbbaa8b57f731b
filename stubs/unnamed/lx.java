// Stand-in for a future callback (obfuscated): s = onFailure, u = onSuccess.
package unnamed;

public interface lx {
    void s(Throwable throwable);

    void u(Object result);
}
