/*
 * Retrofit endpoints for fetching popular songs, posting a look for an item id, requesting an
 * arbitrary full URL, and loading base-chord data by numeric id. Each endpoint returns an
 * unexecuted Call.
 */
package app.network.api

import com.privonix.guitarchord.data.network.api.DataResponse
import com.privonix.guitarchord.data.network.api.basechord.BaseChordDataResponse
import com.privonix.guitarchord.data.network.api.popularSong.BasePopularSongResponse
import com.privonix.guitarchord.data.network.api.userView.UserViewResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface HomeApi {

    @GET("popular-songs")
    fun getPopularSongs(): Call<DataResponse<BasePopularSongResponse>>

    /**
     * The id is a String placed into the look/{id} path of a POST request, and the reply is parsed
     * as a UserViewResponse.
     */
    @POST("look/{id}")
    fun recordLook(@Path("id") id: String): Call<UserViewResponse>

    /**
     * A full URL replaces Retrofit's base URL for this call only (ApiSetting.probeUrl).
     */
    @GET
    fun getTestAds(@Url url: String): Call<Unit>

    /**
     * The v2 path segment is fixed in the URL, and the numeric id fills {id}.
     */
    @GET("get-base-chords/v2/{id}")
    fun getBaseChords(@Path("id") id: Int): Call<DataResponse<BaseChordDataResponse>>

}
