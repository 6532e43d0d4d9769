/*
 * Retrofit endpoints that fetch a learning-video menu and a list of videos selected by category
 * and playlist.
 */
package app.network.api

import com.privonix.guitarchord.data.network.api.DataResponse
import com.privonix.guitarchord.data.network.api.video.LearningVideoResponse
import com.privonix.guitarchord.data.network.api.video.VideoResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface VideoApi {

    @GET("video/menu")
    fun getVideoMenu(): Call<DataResponse<LearningVideoResponse>>

    /**
     * Both ids are non-null Ints, so every call sends both category_id and playlist_id as query
     * parameters.
     */
    @GET("video")
    fun getVideos(
        @Query("category_id") categoryId: Int,
        @Query("playlist_id") playlistId: Int,
    ): Call<DataResponse<List<VideoResponse>>>
}
