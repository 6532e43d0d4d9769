/*
 * Reads and writes LearningVideoResponse, passing each array to a list adapter from Moshi that
 * decodes its items. videos must be present and non-null. playlist may be absent or null, and
 * either way it is left null. Unknown keys are skipped.
 */
package com.privonix.guitarchord.data.network.api.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LearningVideoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LearningVideoResponse>() {
    private val options = JsonReader.Options.of("playlist", "videos")
    /**
     * The result type is nullable, so a JSON null here is kept without any check.
     */
    private val playlistAdapter = moshi.adapter<List<VideoPlaylistResponse>?>(
        Types.newParameterizedType(List::class.java, VideoPlaylistResponse::class.java), emptySet(), "playlist"
    )
    private val videosAdapter = moshi.adapter<List<VideoResponse>>(
        Types.newParameterizedType(List::class.java, VideoResponse::class.java), emptySet(), "videos"
    )

    override fun fromJson(reader: JsonReader): LearningVideoResponse {
        var playlist: List<VideoPlaylistResponse>? = null
        var videos: List<VideoResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> playlist = playlistAdapter.fromJson(reader)
                // A null videos value throws here, while an empty array is accepted.
                1 -> videos = videosAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videos", "videos", reader)
                -1 -> {
                    // For an unknown key, skipName consumes the name that selectName left unread,
                    // and skipValue then skips its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"videos":[]} yields a null playlist and an empty video list, while {"playlist":[]}
        // alone throws for videos.
        return LearningVideoResponse(playlist, videos ?: throw Util.missingProperty("videos", "videos", reader))
    }

    override fun toJson(writer: JsonWriter, value: LearningVideoResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("playlist")
        // The playlist is handed to its adapter even when it is null.
        playlistAdapter.toJson(writer, value.playlist)
        writer.name("videos")
        videosAdapter.toJson(writer, value.videos)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LearningVideoResponse)"
}
