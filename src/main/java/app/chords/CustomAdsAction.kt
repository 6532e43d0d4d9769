/*
 * One action on a custom ad: an integer type code and a URI.
 */
package app.chords

data class CustomAdsAction(val actionType: Int, val uri: String)
