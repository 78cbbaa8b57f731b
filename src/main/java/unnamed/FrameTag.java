/*
 * Marker interface extending FrameBase that declares no members of its own.
 */
package unnamed;

public interface FrameTag extends FrameBase {
}
