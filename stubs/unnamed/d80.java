// Stand-in for a collector that already runs in the collecting context (obfuscated).
package unnamed;

public interface d80 extends su {
}
