/*
 * Declares no members of its own; it only extends FrameBase.
 */
package unnamed;

public interface Listener extends FrameBase {
}
