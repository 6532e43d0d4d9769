/*
 * Holds a single read-write premium flag; implementations decide where it is stored.
 */
package app.settings

interface PremiumSettings {
    var isPremium: Boolean
}
