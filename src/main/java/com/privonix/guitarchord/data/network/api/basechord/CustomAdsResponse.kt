/*
 * Holds one custom ad read from JSON: image links and descriptions in English and Myanmar, an
 * integer type, a frequency in minutes, a premium-skip flag and a list of actions.
 */
package com.privonix.guitarchord.data.network.api.basechord

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All properties are non-null, so CustomAdsResponseJsonAdapter rejects any JSON null or absent key
 * for them.
 */
@JsonClass(generateAdapter = true)
data class CustomAdsResponse(
    @Json(name = "id")
    val id: Int,
    @Json(name = "img_en")
    val imgLinkEn: String,
    @Json(name = "img_mm")
    val imgLinkMm: String,
    @Json(name = "description_en")
    val descriptionEn: String,
    @Json(name = "description_mm")
    val descriptionMm: String,
    @Json(name = "type")
    val customAdsType: Int,
    @Json(name = "skip_on_premium")
    val skipOnPremium: Boolean,
    @Json(name = "frequency_minutes")
    val frequencyMinutes: Int,
    @Json(name = "actions")
    val adsActions: List<CustomAdsActionResponse>,
)
