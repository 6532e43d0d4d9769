/*
 * Exposes a PremiumStore as the PremiumSettings isPremium property and passes each get and set
 * straight through.
 */
package app.premium

import app.settings.PremiumSettings

class PremiumStoreAdapter(private val store: PremiumStore) : PremiumSettings {
    override var isPremium: Boolean
        get() = store.isPremiumActive()
        set(value) = store.setPremiumActive(value)
}
