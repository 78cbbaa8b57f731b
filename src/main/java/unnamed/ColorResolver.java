/*
 * Resolves theme color attributes into packed ARGB ints or ColorStateLists, and derives a disabled
 * color from them. getDisabledColor first asks resolveColorStateList for a stateful list and uses
 * its color for the disabled state. Failing that, it scales the plain color's alpha by the theme's
 * disabledAlpha. Both resolvers put the requested attribute into the one-element attribute array
 * before calling obtainStyledAttributes, and recycle the TypedArray afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;

public abstract class ColorResolver {
    /**
     * Per-thread TypedValue reused for the disabledAlpha lookup, created lazily the first time
     * each thread needs it.
     */
    public static final ThreadLocal typedValueCache = new ThreadLocal();
    /**
     * The negated enabled attribute, which as a state set matches the not-enabled state.
     */
    public static final int[] stateDisabled = {-android.R.attr.state_enabled};
    public static final int[] stateFocused = {android.R.attr.state_focused};
    public static final int[] statePressed = {android.R.attr.state_pressed};
    public static final int[] stateChecked = {android.R.attr.state_checked};
    public static final int[] emptyState = new int[0];
    public static final int[] singleAttrBuffer = new int[1];

    public static int getDisabledColor(Context context, int resId) {
        ColorStateList colorStateList = resolveColorStateList(context, resId);

        if (colorStateList != null && colorStateList.isStateful()) {
            // The list's default color is the fallback when no entry matches the disabled state.
            return colorStateList.getColorForState(stateDisabled, colorStateList.getDefaultColor());
        }

        ThreadLocal<TypedValue> cache = typedValueCache;
        TypedValue disabledAlphaValue = cache.get();

        if (disabledAlphaValue == null) {
            disabledAlphaValue = new TypedValue();
            cache.set(disabledAlphaValue);
        }

        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, disabledAlphaValue, true);
        float disabledAlpha = disabledAlphaValue.getFloat();
        int baseColor = resolveColor(context, resId);
        int alphaComponent = Color.alpha(baseColor);
        // Example: a base alpha of 255 and a disabledAlpha of 0.5 give round(127.5) = 128, which
        // becomes the top byte while the 16777215 mask keeps the low 24 RGB bits.
        int computedAlpha = Math.round(alphaComponent * disabledAlpha);

        int tmpAlpha = ColorUtils.initMarker;
        if (computedAlpha >= 0 && computedAlpha <= 255) {
            return (baseColor & 16777215) | (computedAlpha << 24);
        }
        // Only an out-of-range alpha reaches here; 0 is returned only if this call does not throw.
        Preconditions.throwIllegalArgumentMessage("alpha must be between 0 and 255.");
        return 0;
    }

    public static int resolveColor(Context context, int resId) {
        int[] attrBuffer = singleAttrBuffer;
        attrBuffer[0] = resId;
        TypedArray typedArray = context.obtainStyledAttributes(null, attrBuffer);

        try {
            // Yields 0 when the attribute has no color value.
            return typedArray.getColor(0, 0);
        } finally {
            // Recycling in finally returns the TypedArray even when getColor throws.
            typedArray.recycle();
        }
    }

    public static ColorStateList resolveColorStateList(Context context, int resId) {
        int[] attrBuffer = singleAttrBuffer;
        attrBuffer[0] = resId;
        TypedArray typedArray = context.obtainStyledAttributes(null, attrBuffer);

        try {
            int colorResId;
            // A resource reference is loaded through Context.getColorStateList, so a selector
            // resource comes back as a full state list; otherwise the attribute's own value is
            // converted directly.
            if (typedArray.hasValue(0)) {
                colorResId = typedArray.getResourceId(0, 0);
                if (colorResId != 0) {
                    int marker = ResourceCompat.initMarker;
                    ColorStateList colorStateList = context.getColorStateList(colorResId);
                    if (colorStateList != null) {
                        return colorStateList;
                    }
                }
            }
            // Can be null when the attribute is not set in the theme.
            return typedArray.getColorStateList(0);
        } finally {
            typedArray.recycle();
        }
    }
}
