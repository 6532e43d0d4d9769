package app.events;

import android.content.SharedPreferences;

import kotlinx.coroutines.channels.ProducerScope;

import runtime.Intrinsics;

public final class ExpiryPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final ProducerScope scope;
    public final TabsCacheSourceImpl settings;

    public ExpiryPrefsListener(ProducerScope producerScope, TabsCacheSourceImpl settings) {
        this.scope = producerScope;
        this.settings = settings;
    }

    /**
     * Only the expiry key reacts. The current unlocked state goes out through trySend, which never
     * suspends; if the channel is full or closed the value is dropped.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (Intrinsics.areEqual((Object) key, (Object) "tab_sheet_expired_date_time")) {
            Boolean attemptStatusAuthorizationStatusDenied;
            attemptStatusAuthorizationStatusDenied = this.settings.isUnlocked();
            this.scope.trySend_JP2dKIU(attemptStatusAuthorizationStatusDenied);
        }
    }
}
