/*
 * Delivers font load results to a helper reached through the target. It cancels the pending
 * callback the helper holds, and it refreshes the helper only when the helper's typeface actually
 * changes.
 */
package app.text;

import android.graphics.Typeface;

import com.google.android.gms.internal.ads.en;

// Hands a typeface to the target's helper unless this callback was cancelled.
public final class TypefaceCallback extends en {
    /**
     * Once set to true, both the success and failure results are ignored.
     */
    public boolean cancelled;
    public final Typeface typeface;
    public final TypefaceTarget target;

    public TypefaceCallback(dc.b_2 target, Typeface typeface) {
        this.typeface = typeface;
        this.target = target;
    }

    @Override
    public final void l(int reason) {
        // On failure, the typeface given at construction is installed instead, so the helper still
        // ends up with a usable font.
        if (cancelled) {
            return;
        }
        dc.c_2 helper = ((dc.b_2) target).a;
        TypefaceCallback pending = helper.v;
        boolean changed = true;
        // Cancels whatever callback the helper holds, so a superseded callback cannot overwrite
        // this result later.
        if (pending != null) {
            pending.cancelled = true;
        }
        // This is an identity comparison: h() runs only when a different Typeface object is
        // installed.
        if (helper.s != typeface) {
            helper.s = typeface;
        } else {
            changed = false;
        }
        if (changed) {
            helper.h();
        }
    }

    @Override
    public final void m(Typeface typeface2, boolean isWritable) {
        if (cancelled) {
            return;
        }
        dc.c_2 helper = ((dc.b_2) target).a;
        TypefaceCallback pending = helper.v;
        boolean changed = true;
        if (pending != null) {
            pending.cancelled = true;
        }
        if (helper.s != typeface2) {
            helper.s = typeface2;
        } else {
            changed = false;
        }
        if (changed) {
            helper.h();
        }
    }

    public interface TypefaceTarget {
    }
}
