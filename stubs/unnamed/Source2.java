// Stand-in for okio.Source as named by ExchangeSource (inlined Okio, renamed); same concept as Source.
package unnamed;

public interface Source2 extends Source {
}
