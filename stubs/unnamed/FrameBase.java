// Stand-in for Kotlin's Function marker interface (FrameTag and Listener extend it; arity checks test for it).
package unnamed;

public interface FrameBase {
}
