// Stand-in for CameraX Preview.SurfaceProvider (inlined, renamed): answers a surface request.
package unnamed;

public interface TextureListener {
    void onTextureReady(RenderRequest request);
}
