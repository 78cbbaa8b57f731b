/*
 * A static facade: most methods forward to SemaruUtilsKt, while isFinalState and mapOf carry their
 * own small logic. isLaunchAllowed depends only on verifyAppSigners, so changing the signer check
 * changes which activities can open.
 */
package unnamed;

import android.content.Context;

import com.misania.semaru.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

// Java callers' name for the top-level functions of SemaruUtils.kt (class SemaruUtilsKt), plus the
// launch gate and the small helpers they call.
public final class SemaruUtils {
    /**
     * Exposes SemaruUtilsKt.CLOSED, read once when this class initializes.
     */
    public static final Object closedState = SemaruUtilsKt.CLOSED;

    private SemaruUtils() {
    }

    /** The activities open only for an APK whose signers the checker accepts. */
    public static boolean isLaunchAllowed(Context context) {
        return verifyAppSigners(context);
    }

    public static boolean verifyAppSigners(Context context) {
        return SemaruUtilsKt.verifyAppSigners(context);
    }

    /** Deletion states in which the server has settled the confirmation (any state past awaiting_confirmation). */
    public static boolean isFinalState(String state) {
        // isKnown is tested first, so a state DeletionStates does not recognize is never final;
        // example: "awaiting_confirmation" gives false.
        return DeletionStates.isKnown(state) && !"awaiting_confirmation".equals(state);
    }

    /** Insertion-ordered map of the pairs' first to second. */
    public static Map mapOf(ValuePair[] pairs) {
        // A capacity of twice the pair count avoids rehashing at the default load factor; a
        // repeated first keeps its original position but takes the later second.
        LinkedHashMap map = new LinkedHashMap(pairs.length * 2);
        for (ValuePair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    public static byte[] decodeToJpegBytes(android.graphics.ImageDecoder.Source source) {
        return SemaruUtilsKt.decodeToJpegBytes(source);
    }

    public static String buildDocumentSummary(MainActivity activity, DocumentRequest request) {
        return SemaruUtilsKt.buildDocumentSummary(activity, request);
    }
}
