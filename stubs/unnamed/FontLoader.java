// Stand-in for FontRequestWorker.getFontSync: asks the font provider through FontsContract and
// builds the typeface; results are cached by request id. Status: 0 ok, -1 provider not found,
// -2 wrong certificates or no request, -3 load error, 1 font not found, or the font's own result code.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.provider.FontRequest;
import android.provider.FontsContract;

import java.util.HashMap;
import java.util.List;

@SuppressWarnings("deprecation")
public final class FontLoader {
    /**
     * Unbounded and never evicted, unlike the androidx font worker, which keeps typefaces in an
     * LRU cache of 16 entries.
     */
    private static final HashMap<String, Typeface> cache = new HashMap<>();

    private FontLoader() {
    }

    public static FontFetchResult load(String name, Context context, List requests, int style) {
        synchronized (cache) {
            Typeface cached = cache.get(name);
            if (cached != null) {
                return new FontFetchResult(cached);
            }
        }
        if (requests.isEmpty()) {
            return new FontFetchResult(-2);
        }
        FontQuery query = (FontQuery) requests.get(0);
        FontsContract.FontFamilyResult family;
        try {
            FontRequest request = new FontRequest(query.providerAuthority, query.providerPackage, query.query,
                    query.certificates == null ? java.util.Collections.emptyList() : query.certificates);
            family = FontsContract.fetchFonts(context, null, request);
        } catch (PackageManager.NameNotFoundException e) {
            return new FontFetchResult(-1);
        } catch (RuntimeException e) {
            return new FontFetchResult(-3);
        }
        if (family.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK) {
            return new FontFetchResult(family.getStatusCode() == FontsContract.FontFamilyResult.STATUS_WRONG_CERTIFICATES ? -2 : -3);
        }
        FontsContract.FontInfo[] fonts = family.getFonts();
        if (fonts == null || fonts.length == 0) {
            return new FontFetchResult(1);
        }
        for (FontsContract.FontInfo font : fonts) {
            int code = font.getResultCode();
            if (code != FontsContract.Columns.RESULT_CODE_OK) {
                return new FontFetchResult(code < 0 ? -3 : code);
            }
        }
        Typeface typeface = FontsContract.buildTypeface(context, null, fonts);
        if (typeface == null) {
            return new FontFetchResult(-3);
        }
        if (style != 0) {
            typeface = Typeface.create(typeface, style);
        }
        synchronized (cache) {
            cache.put(name, typeface);
        }
        return new FontFetchResult(typeface);
    }
}
