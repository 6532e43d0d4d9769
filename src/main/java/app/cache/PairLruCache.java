/*
 * A LinkedHashMap that drops its eldest entry whenever size() exceeds config.a. Each drop passes
 * the key and the second element of its Pair value to config.f.
 */
package app.cache;

import android.util.Pair;

import com.google.android.gms.ads.nonagon.signalgeneration.zzc;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PairLruCache extends LinkedHashMap {

    public final zzc config;

    public PairLruCache(zzc config) {
        this.config = config;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry eldest) {
        boolean z;
        synchronized (this.config) {
            z = size() > this.config.a;
            if (z) {
                // Remember the evicted key with the second half of its value
                this.config.f.add(new Pair<>((String) eldest.getKey(), (String) ((Pair) eldest.getValue()).second));
            }
        }
        return z;
    }
}
