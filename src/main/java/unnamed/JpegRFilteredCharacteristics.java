/*
 * Wraps camera characteristics and hides format 4101 whenever QuirkRegistry holds a
 * PixelJpegRSupportedQuirk entry. Each query about that format then answers as if the format were
 * absent. getOutputSizes and getHighResolutionOutputSizes give null, the stall duration gives 0,
 * and getSupportedFormats drops 4101 from the list. Every other format, and every query made when
 * the quirk is absent, goes to the parent TaskSource unchanged.
 */
package unnamed;

import android.util.Size;

import androidx.camera.camera2.compat.quirk.PixelJpegRSupportedQuirk;

import java.util.ArrayList;

public final class JpegRFilteredCharacteristics extends TaskSource {
    /**
     * Looks the quirk up in the registry on each call instead of caching the answer.
     */
    public static boolean hasPixelJpegRQuirk() {
        return QuirkRegistry.getInstance().find(PixelJpegRSupportedQuirk.class) != null;
    }

    @Override
    public final Size[] getOutputSizes(int format) {
        if (format == 4101 && JpegRFilteredCharacteristics.hasPixelJpegRQuirk()) {
            return null;
        }
        return super.getOutputSizes(format);
    }

    @Override
    public final Integer[] getSupportedFormats() {
        Integer[] formats = super.getSupportedFormats();
        // A null format array passes through as null. For example, [256, 4101, 35] becomes [256,
        // 35] when the quirk is present.
        if (JpegRFilteredCharacteristics.hasPixelJpegRQuirk() && formats != null) {
            ArrayList filteredFormats = new ArrayList();
            for (Integer format : formats) {
                if (format.intValue() != 4101) {
                    filteredFormats.add(format);
                }
            }
            return (Integer[]) filteredFormats.toArray(new Integer[0]);
        }
        return formats;
    }

    @Override
    public final long getOutputStallDuration(int imageFormat, Size size) {
        if (imageFormat == 4101 && JpegRFilteredCharacteristics.hasPixelJpegRQuirk()) {
            return 0L;
        }
        return super.getOutputStallDuration(imageFormat, size);
    }

    @Override
    public final Size[] getHighResolutionOutputSizes(int imageFormat) {
        if (imageFormat == 4101 && JpegRFilteredCharacteristics.hasPixelJpegRQuirk()) {
            return null;
        }
        return super.getHighResolutionOutputSizes(imageFormat);
    }

    public JpegRFilteredCharacteristics(Object delegate) {
        super(delegate);
    }
}
