/*
 * Retrofit interface for email login and sign-up, token login, logout, account deletion, password
 * change, OTP-based password reset and favourite songs. Each method returns an unexecuted Call,
 * which the caller must execute or enqueue. Login, password change and reset send the email,
 * passwords and OTP as HTTP headers. Only sign-up and bulk favourite adding send a request body.
 */
package app.network.api

import com.privonix.guitarchord.data.network.api.DataResponse
import com.privonix.guitarchord.data.network.api.account.request.AddSongsToFavouriteRequest
import com.privonix.guitarchord.data.network.api.account.request.SignUpWithEmailRequest
import com.privonix.guitarchord.data.network.api.account.response.FavouriteResponse
import com.privonix.guitarchord.data.network.api.account.response.UserResponse
import com.privonix.guitarchord.data.network.api.basechord.BaseChordResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountApi {

    @POST("account/login/email")
    fun loginWithEmail(
        @Header("email") email: String,
        @Header("password") password: String
    ): Call<DataResponse<UserResponse>>

    @POST("account/signup/email")
    fun signUpWithEmail(
        @Body body: SignUpWithEmailRequest
    ): Call<DataResponse<UserResponse>>

    @POST("account/logOut")
    fun logOut(): Call<Unit>

    /**
     * When the password is null, Retrofit leaves the header out, so the delete request goes out
     * with no password header.
     */
    @DELETE("account/delete")
    fun deleteAccount(
        @Header("password") password: String?,
    ): Call<Unit>


    /**
     * The declaration takes no arguments, so it attaches no user data itself.
     */
    @POST("account/login/token")
    fun loginWithToken(): Call<DataResponse<UserResponse>>


    @POST("account/password/change")
    fun changePassword(
        @Header("email") email: String,
        @Header("old-password") oldPassword: String,
        @Header("new-password") newPassword: String,
    ): Call<DataResponse<UserResponse>>

    /**
     * Here the email is sent as a query parameter, unlike the header-based password calls.
     */
    @GET("account/otp/reset")
    fun requestPasswordResetOtp(
        @Query("email") email: String
    ): Call<Unit>

    @POST("account/password/reset")
    fun resetPassword(
        @Header("email") email: String,
        @Header("otp") otp: String,
        @Header("new-password") newPassword: String,
    ): Call<DataResponse<UserResponse>>

    @GET("account/otp/create")
    fun createOtp(
        @Query("email") email: String
    ): Call<Unit>

    /**
     * songId fills the {song_id} path segment, and the reply is wrapped as a FavouriteResponse.
     */
    @POST("collection/executeFavourite/{song_id}")
    fun toggleFavourite(
        @Path("song_id") songId: Int,
    ): Call<DataResponse<FavouriteResponse>>

    @POST("collection/favourites/add")
    fun addFavourites(
        @Body body: AddSongsToFavouriteRequest
    ): Call<Unit>

    /**
     * The language is sent as the lang query parameter, and the songs come back as a list of
     * BaseChordResponse items.
     */
    @GET("collection/favourites")
    fun getFavourites(
        @Query("lang") language: String,
    ): Call<DataResponse<List<BaseChordResponse>>>

}
