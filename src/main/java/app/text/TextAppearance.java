/*
 * Reads a text appearance style into fields and applies it to a TextPaint: color, shadow, size,
 * letter spacing and typeface. The typeface comes from a font resource when one resolves without
 * waiting. Otherwise a family name or a system family is used at once while the resource loads in
 * the background, and PaintFontCallback reapplies the loaded result. The loadDone flag records
 * that loading finished or failed, so loadTypeface and loadTypefaceAsync do the work only once per
 * instance.
 */
package app.text;

import ah.w_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import com.google.android.gms.internal.ads.en;

import h0.f;

public final class TextAppearance {
    public final float letterSpacing;
    public Typeface typeface;
    public float textSize;
    public final String fontFamily;
    /**
     * True only when the style sets letter spacing; otherwise applyTypefaceStyle leaves the
     * paint's existing spacing untouched.
     */
    public final boolean hasLetterSpacing;
    public final ColorStateList textColor;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    /**
     * Zero when the style names no font resource, which sends every load path straight to the
     * resolveTypeface fallback.
     */
    public final int fontResId;
    /**
     * System family code read by resolveTypeface: 1 sans serif, 2 serif, 3 monospace, any other
     * value the default typeface.
     */
    public final int systemFamily;
    public boolean loadDone = false;
    /**
     * Requested style bits, 1 for bold and 2 for italic, matching the Typeface style constants.
     */
    public final int style;

    public TextAppearance(Context ctx, int TextAppearance) {
        // The indexes read below are positions in the attribute array passed here, not resource
        // ids.
        TypedArray _ta = ctx.obtainStyledAttributes(TextAppearance, w_2.u0);
        this.textSize = _ta.getDimension(0, 0.0f);
        this.textColor = ThemeResources.resolveColorStateList(ctx, _ta, 3);
        ThemeResources.resolveColorStateList(ctx, _ta, 4);
        ThemeResources.resolveColorStateList(ctx, _ta, 5);
        this.style = _ta.getInt(2, 0);
        this.systemFamily = _ta.getInt(1, 1);
        // Prefers the attribute at index 12 and falls back to index 10 when it is absent; the font
        // resource id and the family string are both read from whichever index is chosen.
        int fontFamilyIndex = 12;
        if (!_ta.hasValue(fontFamilyIndex)) {
            fontFamilyIndex = 10;
        }
        this.fontResId = _ta.getResourceId(fontFamilyIndex, 0);
        this.fontFamily = _ta.getString(fontFamilyIndex);
        _ta.getBoolean(14, false);
        this.shadowColor = ThemeResources.resolveColorStateList(ctx, _ta, 6);
        this.shadowDx = _ta.getFloat(7, 0.0f);
        this.shadowDy = _ta.getFloat(8, 0.0f);
        this.shadowRadius = _ta.getFloat(9, 0.0f);
        _ta.recycle();
        TypedArray _taLetter = ctx.obtainStyledAttributes(TextAppearance, w_2.k0);
        this.hasLetterSpacing = _taLetter.hasValue(0);
        this.letterSpacing = _taLetter.getFloat(0, 0.0f);
        _taLetter.recycle();
    }

    /**
     * Applies typeface, size and spacing first, then the text color for the paint's current
     * drawable state. Without a text color this is opaque black (-16777216, 0xFF000000). Without a
     * shadow color the shadow color is 0, which is transparent.
     */
    public final void applyTo(Context ctx, TextPaint _textPaint, en textPaint) {
        updateTextPaint(ctx, _textPaint, textPaint);
        int defaultColor = -16777216;
        if (textColor != null) {
            defaultColor = textColor.getColorForState(_textPaint.drawableState, textColor.getDefaultColor());
        }
        _textPaint.setColor(defaultColor);
        int i2 = 0;
        if (shadowColor != null) {
            i2 = shadowColor.getColorForState(_textPaint.drawableState, shadowColor.getDefaultColor());
        }
        _textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, i2);
    }

    /**
     * Fills typeface only while it is still null: a named family first, else the system family,
     * each created with the requested style. Example: no family name, systemFamily 2 and style 1
     * give a bold serif.
     */
    public final void resolveTypeface() {
        if (typeface == null && fontFamily != null) {
            typeface = Typeface.create(fontFamily, style);
        }
        if (typeface == null) {
            switch (systemFamily) {
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    typeface = Typeface.SERIF;
                    break;
                case 3:
                    typeface = Typeface.MONOSPACE;
                    break;
                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }
            typeface = Typeface.create(typeface, style);
        }
    }

    /**
     * If the font resource is available at once, it is applied and callback is never called.
     * Otherwise the fallback typeface is applied now, and the background load reports through
     * PaintFontCallback, which applies the loaded font before notifying callback.
     */
    public final void updateTextPaint(Context ctx, TextPaint textPaint, en callback) {
        if (shouldLoadFontSync(ctx)) {
            applyTypefaceStyle(textPaint, loadTypeface(ctx));
            return;
        }
        resolveTypeface();
        applyTypefaceStyle(textPaint, typeface);
        loadTypefaceAsync(ctx, new PaintFontCallback(this, textPaint, callback));
    }

    // Fakes bold and italic where the typeface lacks the requested style.
    public final void applyTypefaceStyle(TextPaint textPaint, Typeface typeface) {
        boolean _full = true;
        textPaint.setTypeface(typeface);
        // Style bits that are requested but missing from the typeface get faked. Example: style 3
        // on a regular typeface (style 0) leaves 3, so fake bold is on and the text is skewed by
        // -0.25; on a bold typeface it leaves 2, so only the skew applies.
        int typefaceStyle = style & (~typeface.getStyle());
        textPaint.setFakeBoldText((typefaceStyle & 1) != 0);
        if ((typefaceStyle & 2) == 0) {
            _full = false;
        }
        textPaint.setTextSkewX(_full ? -0.25f : 0.0f);
        textPaint.setTextSize(textSize);
        if (hasLetterSpacing) {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }

    /**
     * Returns the cached typeface once loadDone is set. Any exception while loading the resource
     * is swallowed, and resolveTypeface then supplies a fallback if the resource gave nothing.
     */
    public final Typeface loadTypeface(Context ctx) {
        if (loadDone) {
            return typeface;
        }
        if (!ctx.isRestricted()) {
            try {
                typeface = f.c(ctx, fontResId);
                if (typeface != null) {
                    typeface = Typeface.create(typeface, style);
                }
            } catch (Exception exception) {
            }
        }
        resolveTypeface();
        loadDone = true;
        return typeface;
    }

    public final void loadTypefaceAsync(final Context ctx, final en callback) {
        if (shouldLoadFontSync(ctx)) {
            loadTypeface(ctx);
        } else {
            resolveTypeface();
        }
        // Without a font resource there is nothing to wait for, so the current typeface is
        // reported at once.
        if (fontResId == 0) {
            loadDone = true;
        }
        if (loadDone) {
            // The second argument is true on this immediate path and false when the font arrives
            // from the background load.
            callback.m(typeface, true);
            return;
        }
        try {
            // Both outcomes set loadDone, so later calls report the cached state instead of
            // loading again.
            f.e_2 fontCallback = new f.e_2() {
                @Override
                public final void d(final Typeface font) {
                    TextAppearance.this.typeface = Typeface.create(font, TextAppearance.this.style);
                    TextAppearance.this.loadDone = true;
                    callback.m(TextAppearance.this.typeface, false);
                }

                @Override
                public final void c(final int reason) {
                    TextAppearance.this.loadDone = true;
                    callback.l(reason);
                }
            };
            ThreadLocal<TypedValue> sTempValue = f.a;
            if (ctx.isRestricted()) {
                // A restricted context skips the load and takes the failure path directly with
                // code -4.
                fontCallback.a(-4);
            } else {
                f.d(ctx, fontResId, new TypedValue(), 0, fontCallback, false, false);
            }
        } catch (Resources.NotFoundException e) {
            loadDone = true;
            callback.l(1);
        } catch (Exception e) {
            loadDone = true;
            callback.l(-3);
        }
    }

    // True when the font resource resolves right away without an asynchronous load.
    public final boolean shouldLoadFontSync(Context ctx) {
        Typeface typeface;
        // A zero resource id or a restricted context always counts as not available synchronously.
        if (fontResId != 0) {
            ThreadLocal<TypedValue> sTempValue = f.a;
            if (!ctx.isRestricted()) {
                typeface = f.d(ctx, fontResId, new TypedValue(), 0, null, false, true);
            } else {
                typeface = null;
            }
        } else {
            typeface = null;
        }
        return typeface != null;
    }
}
