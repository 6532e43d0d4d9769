/*
 * Reads and writes a single boolean premium flag.
 */
package app.premium

interface PremiumStore {
    fun isPremiumActive(): Boolean

    fun setPremiumActive(active: Boolean)
}
