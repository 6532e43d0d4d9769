/*
 * Sizes cached resources by their own a() value and passes evicted ones to the listener's engine.
 * trimMemory shrinks the limit according to the memory level.
 */
package app.digest;

import android.annotation.SuppressLint;

import j3.m_2;
import j3.w_2;

import app.digest.h_2;

public final class SizeLruCache extends d4.i_2 implements h_2 {
    public h_2.a_2 listener;

    public SizeLruCache(long maxSize) {
        super(maxSize);
    }

    @Override
    public final int b(Object item) {
        w_2 resource = (w_2) item;
        // A null resource still counts as size 1.
        return resource == null ? 1 : resource.a();
    }

    @Override
    public final void c(Object keyObject, Object item) {
        h3.f key = (h3.f) keyObject;
        w_2 resource = (w_2) item;
        h_2.a_2 removedListener = this.listener;
        if (removedListener == null || resource == null) {
            return;
        }
        // Any listener that is not an m_2 makes this cast throw ClassCastException.
        m_2 engine = (m_2) removedListener;
        engine.e.a(resource, true);
    }

    // Level 40 and above empties the cache; 20 and above, or 15, halves it.
    @SuppressLint({"InlinedApi"})
    public final void trimMemory(int level) {
        if (level >= 40) {
            e(0L);
        } else if (level >= 20 || level == 15) {
            long maxSize;
            synchronized (this) {
                // The limit is read under the object's lock. With a limit of 1000, the cache is
                // set to 500.
                maxSize = this.b;
            }
            e(maxSize / 2);
        }
    }
}
