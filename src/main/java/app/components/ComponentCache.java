/*
 * Pairs an empty string-keyed object map with the provider given at construction, both exposed as
 * public final fields.
 */
package app.components;

import android.content.Context;

import java.util.HashMap;

public final class ComponentCache {
    public final HashMap<String, Object> cache = new HashMap<>();
    public final he.b_2<id.a_2> provider;

    public ComponentCache(Context context, he.b_2<id.a_2> provider) {
        this.provider = provider;
    }
}
