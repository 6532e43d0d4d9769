/*
 * Retrofit endpoint that fetches a song's tabs wrapped in DataResponse.
 */
package app.network.api

import com.privonix.guitarchord.data.network.api.DataResponse
import com.privonix.guitarchord.data.network.api.tabs.TabsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface TabsApi {

    /**
     * The version goes in a header, the id as a Long path segment, and recordLastVisited as the
     * record-look Int query value.
     */
    @GET("tabs/song/{id}")
    fun getSongTabs(
        @Header("version") version: Int,
        @Path("id") id: Long,
        @Query("record-look") recordLastVisited: Int
    ): Call<DataResponse<TabsResponse>>
}
