/*
 * Ranks ads into three priority levels, from highest to lowest.
 */
package app.chords

enum class AdsPriority {
    HIGHEST_ADS, MID_ADS, LOWEST_ADS
}
