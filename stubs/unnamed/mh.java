// Stand-in for an interim 3A result (obfuscated mh): the frame metadata with the focus result.
package unnamed;

public final class mh {
    public final h2 metadata;
    public final th result;

    public mh(h2 metadata, th result) {
        this.metadata = metadata;
        this.result = result;
    }
}
