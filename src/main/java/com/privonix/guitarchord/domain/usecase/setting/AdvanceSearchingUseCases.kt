/*
 * Reads and writes one Boolean in the private "setting" SharedPreferences file. Both use cases
 * share PREFS and KEY, so the getter returns what the setter last stored, or false before any
 * write.
 */
package com.privonix.guitarchord.domain.usecase.setting

import android.content.Context

private const val PREFS = "setting"
private const val KEY = "advance_searching_enabled"

/** Whether advanced searching is on (off until set). */
class GetAdvanceSearchingEnabledUseCase(private val context: Context) {
    suspend operator fun invoke(input: Unit): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, false)
}

class SetAdvanceSearchingEnabledUseCase(private val context: Context) {
    suspend operator fun invoke(enabled: Boolean) {
        // apply() writes to disk asynchronously, but the in-memory preferences change at once, so
        // a following get already sees the value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, enabled).apply()
    }
}
