// Stand-in for camera-pipe's shared multi-output configuration (inlined, renamed); only named as a class token.
package unnamed;

public final class SharedSurfaceOutput {
}
