/*
 * Describes one custom ad: image links, descriptions, type code, premium-skip flag, repeat minutes
 * and actions.
 */
package app.chords

data class CustomAds(
    val id: CustomAdsId,
    val imgLinkEn: String,
    val imgLinkMm: String,
    val descriptionEn: String,
    val descriptionMm: String,
    val customAdsType: Int,
    val skipOnPremium: Boolean,
    val frequencyMinutes: Int,
    val adsActions: List<CustomAdsAction>
)
