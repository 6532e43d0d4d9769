/*
 * Wraps a font callback so that an asynchronously loaded typeface is first applied to a TextPaint
 * with the text appearance's style, size and spacing, and only then passed on. Failure codes go
 * straight to the wrapped callback unchanged.
 */
package app.text;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.gms.internal.ads.en;

public final class PaintFontCallback extends en {
        public final TextAppearance appearance;
        public final TextPaint paint;
        public final en delegate;

        public PaintFontCallback(TextAppearance frgCallback, TextPaint textView, en textAppearanceFontCallback) {
            appearance = frgCallback;
            paint = textView;
            delegate = textAppearanceFontCallback;
        }

        @Override
        public final void l(int i2) {
            delegate.l(i2);
        }

        @Override
        public final void m(Typeface typeface, boolean z) {
            appearance.applyTypefaceStyle(paint, typeface);
            delegate.m(typeface, z);
        }
    }
