package app.events;

import android.content.SharedPreferences;

import kotlinx.coroutines.channels.ProducerScope;

import kotlin.jvm.internal.Intrinsics;

public final class ExpiryPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final ProducerScope scope;
    public final TabsCacheSourceImpl settings;

    public ExpiryPrefsListener(ProducerScope producerScope, TabsCacheSourceImpl settings) {
        this.scope = producerScope;
        this.settings = settings;
    }

    /**
     * Only the expiry key reacts. The current unlocked state goes out through trySendBlocking, which does
     * not suspend; the flow is conflated, so it never waits for room.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (Intrinsics.areEqual((Object) key, (Object) "tab_sheet_expired_date_time")) {
            Boolean attemptStatusAuthorizationStatusDenied;
            attemptStatusAuthorizationStatusDenied = this.settings.isUnlocked();
            kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(this.scope, attemptStatusAuthorizationStatusDenied);
        }
    }
}
