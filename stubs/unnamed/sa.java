// Stand-in for the stream-sharing adapter's parent-camera metadata callback (obfuscated sa): counts forwarded results.
package unnamed;

public final class sa {
    public final ct0 owner;
    public int results;

    public sa(ct0 owner) {
        this.owner = owner;
    }

    public void a(Object captureResult) {
        results++;
    }
}
