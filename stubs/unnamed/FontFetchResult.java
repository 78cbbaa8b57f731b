// Stand-in for FontRequestWorker.TypefaceResult: a typeface, or a failure status.
package unnamed;

import android.graphics.Typeface;

public final class FontFetchResult extends StatusResult {
    public final Typeface typeface;

    public FontFetchResult(int status) {
        super(status);
        this.typeface = null;
    }

    public FontFetchResult(Typeface typeface) {
        super(0);
        this.typeface = typeface;
    }
}
