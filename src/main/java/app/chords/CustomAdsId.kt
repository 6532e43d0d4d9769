/*
 * Wraps an Int ad id; equality and hashing compare only that value.
 */
package app.chords

data class CustomAdsId(val value: Int)
