// Stand-in for the TextureView preview's surface-texture listener holder (inlined, renamed): the preview it serves.
package unnamed;

public final class PreviewTextureListener {
    public final TextureViewPreview preview;

    public PreviewTextureListener(TextureViewPreview preview) {
        this.preview = preview;
    }
}
