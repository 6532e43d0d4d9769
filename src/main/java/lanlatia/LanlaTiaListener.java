/*
 * Forwards rewarded-point updates from SharedPreferences into a coroutine producer. On each change
 * to the key "rewarded_point", it reads the current point from the PointSource and offers it to
 * the producer scope. Changes to any other key are ignored.
 */
package lanlatia;

import android.content.SharedPreferences;

import kotlinx.coroutines.channels.ProducerScope;

import app.points.PointSource;
import app.reward.LanlaTia;

import kotlin.jvm.internal.Intrinsics;

public final class LanlaTiaListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ProducerScope scope;
    public final PointSource pointsStore;

    public LanlaTiaListener(ProducerScope scope, PointSource pointsStore) {
        this.scope = scope;
        this.pointsStore = pointsStore;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // areEqual compares by value and tolerates a null key, which simply does not match.
        if (Intrinsics.areEqual(key, "rewarded_point")) {
            // Reads the point from the store rather than from the preferences passed in, so the
            // value sent comes from PointSource.
            LanlaTia point = pointsStore.getPoint();
            // offer never suspends. If the channel is full or closed, this point is dropped.
            try {
                // Any Throwable from offer is swallowed, so this preference callback never throws
                // back to whoever changed the preference.
                scope.offer(point);
            } catch (Throwable ignored) {
            }
        }
    }
}
