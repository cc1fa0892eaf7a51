/*
 * Declares Retrofit suspend calls for memes, user profiles and support requests. Each call returns
 * the raw Response, so an HTTP error status reaches the caller as an unsuccessful Response rather
 * than as an exception. A Response<Unit> marks calls where only success matters.
 */
package app.data.api

import app.data.request.ExperienceRequest
import app.data.request.MemeActionRequest
import app.data.request.UserReportRequest
import app.data.request.UserUpdateRequest
import app.data.response.MemeListPayload
import app.profile.FeedbackRequest
import app.profile.PublicProfile
import app.profile.RejectionAppeal
import app.profile.RequestMyData
import app.profile.UserProfile
import com.google.gson.JsonObject
import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.domain.entity.MyMeme
import com.talvelor.app.ui.profile.PagedMemesResponse
import com.talvelor.app.ui.reportmeme.ReportMessage
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The backend's memes, users and support endpoints (all but sign-in, which is ApiService).
 */
interface MemesApi {

    @PUT("users/me/experience")
    suspend fun updateExperience(@Body body: ExperienceRequest): Response<Unit>

    /** HTTP 409 when the user has seen every meme. */
    @GET("memes/next")
    suspend fun getNextDose(): Response<MemeListPayload>

    /**
     * Sends a whole batch of events in one request body.
     */
    @POST("memes/events")
    suspend fun sendMemeEvents(@Body events: List<MemeActionRequest>): Response<Unit>

    /**
     * Null arguments are left out of the query string, so a call with no arguments requests the
     * list without language or pageToken.
     */
    @GET("memes/liked")
    suspend fun getLikedMemes(
        @Query("language") language: String? = null,
        @Query("pageToken") cursor: String? = null
    ): Response<PagedMemesResponse<Meme>>

    /**
     * Same endpoint as getLikedMemes, with the query parameters supplied as a map instead of as
     * named arguments.
     */
    @GET("memes/liked")
    suspend fun fetchLikedMemes(@QueryMap query: MemesQuery): Response<PagedMemesResponse<Meme>>

    @GET("memes/mine")
    suspend fun getMyMemes(@Query("pageToken") cursor: String? = null): Response<PagedMemesResponse<MyMeme>>

    /**
     * Overload that takes map-built query parameters; both overloads reach the same path.
     */
    @GET("memes/mine")
    suspend fun getMyMemes(@QueryMap query: MemesQuery): Response<PagedMemesResponse<MyMeme>>

    /** Multipart parts: language, width, height, image. */
    @POST("memes")
    suspend fun uploadMeme(@Body body: MultipartBody): Response<MyMeme>

    /**
     * Retrofit URL-encodes the id into the path.
     */
    @DELETE("memes/{id}")
    suspend fun deleteMeme(@Path("id") memeId: String): Response<Unit>

    @POST("memes/report")
    suspend fun sendMemeReport(@Body report: ReportMessage): Response<Unit>

    /**
     * Logout is declared here, not on ApiService. A null token leaves the token parameter out of
     * the URL.
     */
    @POST("auth/logout")
    suspend fun logout(@Query("token") refreshToken: String?): Response<Unit>

    @GET("users/me")
    suspend fun getUserProfile(): Response<UserProfile>

    /**
     * Returns the answer as an untyped JSON object.
     */
    @PATCH("users/me")
    suspend fun updateUser(@Body body: UserUpdateRequest): Response<JsonObject>

    @DELETE("users/me")
    suspend fun deleteAccount(): Response<Unit>

    @GET("users/{id}")
    suspend fun getPublicProfile(@Path("id") id: String): Response<PublicProfile>

    /**
     * Unlike getMyMemes, cursor has no default here, so callers must pass null explicitly to leave
     * pageToken out.
     */
    @GET("users/{id}/memes")
    suspend fun getProfileMemes(
        @Path("id") userId: String,
        @Query("pageToken") cursor: String?
    ): Response<PagedMemesResponse<Meme>>

    @GET("users/{id}/memes")
    suspend fun getProfileMemes(
        @Path("id") userId: String,
        @QueryMap query: MemesQuery
    ): Response<PagedMemesResponse<Meme>>

    @POST("users/{id}/block")
    suspend fun blockUser(@Path("id") id: String): Response<Unit>

    @POST("users/report")
    suspend fun reportUser(@Body body: UserReportRequest): Response<Unit>

    @POST("support/feedback")
    suspend fun sendFeedback(@Body body: FeedbackRequest): Response<Unit>

    @POST("support/appeal")
    suspend fun sendRejectionAppeal(@Body body: RejectionAppeal): Response<Unit>

    @POST("support/data-request")
    suspend fun requestMyData(@Body body: RequestMyData): Response<Unit>
}
