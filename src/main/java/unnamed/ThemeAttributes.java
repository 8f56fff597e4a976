/*
 * Resolves theme-related attribute values: color state lists, pixel dimensions and a large-font
 * check. Both color helpers follow one pattern. They prefer a resource id loaded through
 * ColorResources and fall back to the source's own getColorStateList when there is no id or that
 * load returns null. One helper reads a TypedArray wrapped in a TwilightContext, the other a
 * TypedArray directly.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.TypedValue;

public abstract class ThemeAttributes {
    public static ColorStateList resolveColorStateListFromAttrs(Context context, TwilightContext twilightContext, int i) {
        if (((TypedArray) twilightContext.wrapped).hasValue(i)) {
            int resourceId = ((TypedArray) twilightContext.wrapped).getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateListFromInt = ColorResources.getColorStateList(context, resourceId);
                if (colorStateListFromInt != null) {
                    return colorStateListFromInt;
                }
            }
        }
        return twilightContext.getColorStateList(i);
    }

    public static ColorStateList resolveColorStateListFromArray(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateListFromInt = ColorResources.getColorStateList(context, resourceId);
                if (colorStateListFromInt != null) {
                    return colorStateListFromInt;
                }
            }
        }
        return typedArray.getColorStateList(i);
    }

    public static int getDimensionPixelSize(Context context, TypedArray typedArray, int i, int i2) {
        TypedValue typedValue = new TypedValue();
        // Type 2 is TypedValue.TYPE_ATTRIBUTE, a reference to a theme attribute, so it is resolved
        // against the context's theme before the size is read, with i2 as the default.
        if (typedArray.getValue(i, typedValue) && typedValue.type == 2) {
            TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
            int dimensionPixelSize = typedArrayObtainStyledAttributes.getDimensionPixelSize(0, i2);
            // The temporary styled array is recycled once its value has been read.
            typedArrayObtainStyledAttributes.recycle();
            return dimensionPixelSize;
        }
        return typedArray.getDimensionPixelSize(i, i2);
    }

    public static boolean isLargeFontScale(Context context) {
        // The threshold is inclusive, e.g. a fontScale of 1.3 counts as large while 1.15 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
}
