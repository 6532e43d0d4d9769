package app.chords

/**
 * Two actions with the same type and uri are equal.
 */
data class CustomAdsAction(val actionType: CustomAdsActionType, val uri: String)
