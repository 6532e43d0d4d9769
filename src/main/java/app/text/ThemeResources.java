/*
 * Static helpers for reading theme attributes. The three resolvers share one pattern: when the
 * attribute holds a nonzero resource id, they pass it to h.a_2 and return a non-null result.
 * Otherwise they fall back to the array's own getColorStateList or getDrawable, which also covers
 * plain color values and unset attributes.
 */
package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.TintTypedArray;

public final class ThemeResources {
    public static boolean isLargeFontScale(Context context) {
        // A font scale of 1.3 or more counts as large, so exactly 1.3 returns true.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static ColorStateList resolveColorStateList(Context context, TypedArray attrs, int index) {
        if (attrs.hasValue(index)) {
            int resourceId = attrs.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList color = h.a_2.a(context, resourceId);
                if (color != null) {
                    return color;
                }
            }
        }
        return attrs.getColorStateList(index);
    }

    /**
     * Same lookup as resolveColorStateList, but reading from the AppCompat TintTypedArray wrapper.
     */
    public static ColorStateList resolveCompatColorStateList(Context context, TintTypedArray attrs, int index) {
        if (attrs.hasValue(index)) {
            int resourceId = attrs.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList color = h.a_2.a(context, resourceId);
                if (color != null) {
                    return color;
                }
            }
        }
        return attrs.getColorStateList(index);
    }

    public static Drawable resolveDrawable(Context context, TypedArray attrs, int index) {
        if (attrs.hasValue(index)) {
            int resourceId = attrs.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = h.a_2.b(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return attrs.getDrawable(index);
    }
}
