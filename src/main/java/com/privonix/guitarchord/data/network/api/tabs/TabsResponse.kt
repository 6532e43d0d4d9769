/*
 * Holds one song's tab data as read from JSON and converts it into the app's TabsModel. The nested
 * intro, round and body responses are turned into their domain models, and a missing optional
 * section stays null rather than becoming empty.
 */
package com.privonix.guitarchord.data.network.api.tabs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.tabs.model.IntroModel
import app.tabs.model.IntroTabsModel
import app.tabs.model.LineModel
import app.tabs.model.LyricsModel
import app.tabs.model.TabsModel
import app.chords.ChordId

@JsonClass(generateAdapter = true)
data class TabsResponse(
    @Json(name = "id")
    val id: Long,
    @Json(name = "name")
    val name: String,
    @Json(name = "artist")
    val artist: String,
    @Json(name = "composer")
    val composer: String?,
    @Json(name = "key")
    val key: String?,
    @Json(name = "capo")
    val capo: Int?,
    @Json(name = "intro")
    val intro: IntroResponse?,
    @Json(name = "round")
    val round: RoundResponse?,
    @Json(name = "body")
    val body: List<LyricsResponse>?,
    @Json(name = "version")
    val version: Int
) {
    /**
     * Arguments are passed by position, so their order must match TabsModel's constructor. The id
     * is wrapped in ChordId. Round keeps only its tabs, and each chord and pitch becomes an
     * IntroTabsModel, just as in the intro.
     */
    fun toDomain(): TabsModel = TabsModel(
        ChordId(id),
        name,
        artist,
        composer,
        key,
        capo,
        intro?.let {
            IntroModel(
                tabs = it.tabs.map { introTabbResponse -> IntroTabsModel(introTabbResponse.chord, introTabbResponse.pitch) },
                repeat = it.repeat
            )
        },
        round?.tabs?.map { roundTabsResponse -> IntroTabsModel(roundTabsResponse.chord, roundTabsResponse.pitch) },
        body?.map { lyrics -> LyricsModel(lyrics.name, lyrics.lyrics?.map { line -> LineModel(line.line) }) },
        version
    )
}
