/*
 * Stores a display cutout mode in window layout params without checking it; the mode takes effect
 * when the params are applied to a window.
 */
package androidx.window.layout;

import android.view.WindowManager;

public final class f {

    public static void f(WindowManager.LayoutParams params,
                         int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }
}
