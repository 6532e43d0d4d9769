/*
 * Loads learning-video data through VideoApi, running each call via ApiCallExecutor.execute and
 * converting responses into domain types for VideoSource. fetchVideos maps the videos of one
 * category and playlist pair. fetchVideoPage builds the menu by grouping playlists into categories
 * and pairing them with the menu's videos. Both throw ValidationException when their required list
 * is null or empty.
 */
package app.network.repository

import apicall.ApiCallExecutor
import app.network.api.VideoApi
import app.videodata.VideoSource
import com.privonix.guitarchord.data.network.api.video.VideoPlaylistResponse
import network.errors.ValidationException
import video.LearningVideoBundle
import video.VideoCategory
import video.VideoCategoryId
import video.VideoCategoryPlaylistBundle
import video.Video
import video.VideoPlaylist
import video.VideoPlaylistId

internal class VideoRepositoryImpl(
    val videoApi: VideoApi
) : VideoSource {

    override fun fetchVideos(
        categoryId: VideoCategoryId,
        playlistId: VideoPlaylistId
    ): ArrayList<Video> {
        val response = ApiCallExecutor.execute(videoApi.getVideos(categoryId.value, playlistId.value))
        // Null and empty data both reach the elvis branch, so this never returns an empty list.
        return response.data.takeIf { !it.isNullOrEmpty() }?.mapTo(ArrayList()) {
            it.toDomain()
        } ?: throw ValidationException()
    }

    override fun fetchVideoPage(): LearningVideoBundle {
        val menu = ApiCallExecutor.execute(videoApi.getVideoMenu())

        val menuData = menu.data
        val responsePlaylists = menuData.playlist
        if(responsePlaylists.isNullOrEmpty()) throw ValidationException()

        // LinkedHashMap keeps categories in first-seen order: playlists with category ids 3, 1, 3
        // give category 3 then 1, with both id-3 playlists under 3.
        val categoryMap = LinkedHashMap< Int, MutableList<VideoPlaylistResponse>>()
        for (p in responsePlaylists) {
            val categoryId = p.categoryId
            if(!categoryMap.containsKey(categoryId)) categoryMap[categoryId] = ArrayList()
            categoryMap[categoryId]!!.add(p)
        }

        val categories = ArrayList<VideoCategoryPlaylistBundle>()
        for(playlist in categoryMap) {
            // Every group holds at least one playlist, so index 0 exists; the category's name and
            // priority come from that first playlist only.
            val first = playlist.value[0]
            val category = VideoCategory(VideoCategoryId(first.categoryId), first.categoryName, first.categoryPriority)
            val playlists = playlist.value.map {
                VideoPlaylist(VideoPlaylistId(it.id), it.name, it.priority, VideoCategoryId(it.categoryId))
            }
            categories.add(VideoCategoryPlaylistBundle(category, playlists))
        }
        val videos = menuData.videos.map{ it.toDomain() }
        return LearningVideoBundle(categories, videos)
    }
}
