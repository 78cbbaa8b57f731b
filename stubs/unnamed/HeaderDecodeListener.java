// Stand-in for the ImageDecoder header listener used when normalizing picked images: decode in software memory
// so the bitmap can be drawn on and re-encoded.
package unnamed;

import android.graphics.ImageDecoder;

public final class HeaderDecodeListener implements ImageDecoder.OnHeaderDecodedListener {
    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        decoder.setMutableRequired(true);
    }
}
