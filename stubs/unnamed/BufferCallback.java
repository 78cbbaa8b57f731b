// Stand-in for the surface-release callback a SurfaceReleaseCallback is built for (buffer released).
package unnamed;

public interface BufferCallback {
}
