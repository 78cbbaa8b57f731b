// Stand-in for kotlinx CompletableDeferred (obfuscated cg): g(value) completes it once.
package unnamed;

public final class cg {
    public final FrameResult result = new FrameResult();

    public boolean g(Object value) {
        return result.complete(value);
    }
}
