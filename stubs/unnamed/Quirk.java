// Stand-in for CameraX's Quirk marker interface (inlined, renamed).
package unnamed;

public interface Quirk {
}
