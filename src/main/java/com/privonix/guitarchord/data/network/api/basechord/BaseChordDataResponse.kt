/*
 * Top-level payload holding the songs list and ads configuration, with a conversion into the app's
 * ChordDataModel.
 */
package com.privonix.guitarchord.data.network.api.basechord

import app.chords.BaseChord
import app.chords.ChordDataModel
import app.chords.ChordId
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseChordDataResponse(
    @Json(name = "songs") val songs: List<BaseChordResponse>,
    @Json(name = "ads_config") val adsConfig: AdsConfigResponse,
    ) {
    /**
     * Each song becomes a BaseChord with false and an empty string as its last two arguments. Rate
     * strings go through toInt, so "5" gives 5 while a non-numeric value throws
     * NumberFormatException. A null warning yields empty texts.
     */
    fun toChordData(): ChordDataModel = ChordDataModel(
        songs = songs.map {
            BaseChord(ChordId(it.id), it.name, it.artist, it.album, it.status, it.patch, it.link, false, "")
        },
        ipAddress = adsConfig.ip,
        viewCountLimitInMm = adsConfig.viewCountLimitInMm.toInt(),
        viewCountLimitOutMm = adsConfig.viewCountLimitOutMm.toInt(),
        warningMM = adsConfig.warningMessageResponse?.myanmar.orEmpty(),
        warningEn = adsConfig.warningMessageResponse?.english.orEmpty()
    )
}
