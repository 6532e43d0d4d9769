/*
 * Stores the PremiumStore flag under key transpose_usage in a private preferences file; reads
 * default to false, and commit writes synchronously.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.premium.PremiumStore

class AppUsagePreferences(context: Context) : PremiumStore {
    private val prefs: SharedPreferences = context.getSharedPreferences("app_usage_pref", 0)

    override fun isPremiumActive(): Boolean {
        return prefs.getBoolean("transpose_usage", false)
    }

    override fun setPremiumActive(value: Boolean) {
        prefs.edit().putBoolean("transpose_usage", value).commit()
    }
}
