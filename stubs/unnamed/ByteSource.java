// Stand-in for okio.Source as named by the HTTP/2 readers (inlined Okio, renamed); same concept as Source.
package unnamed;

public interface ByteSource extends Source {
}
