/*
 * Makes an ImageDecoder allocate hardware bitmaps, which are immutable and live in graphics
 * memory.
 */
package androidx.window.layout;

import android.graphics.ImageDecoder;

public final class g_2 {

    public static void g(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }
}
