package app.data.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The backend's sign-in endpoints. Errors answer with a JSON body {"code": ...}: 103 when the
 * provider account is not registered yet, 105 (with "daysUntilRemove") when the account is
 * scheduled for deletion.
 */
interface ApiService {

    /** Anonymous login of a new device. */
    @POST("auth/login")
    suspend fun login(): Response<AuthResponse>

    @POST("auth/google")
    suspend fun signInGoogle(@Body request: SignInRequest): Response<AuthResponse>

    @POST("auth/apple")
    suspend fun signInApple(@Body request: SignInRequest): Response<AuthResponse>

    @POST("auth/snap")
    suspend fun signInSnap(@Body request: SignInRequest): Response<AuthResponse>

    @POST("auth/google/signup")
    suspend fun signUpGoogle(@Body request: SignUpRequest): Response<AuthResponse>

    @POST("auth/apple/signup")
    suspend fun signUpApple(@Body request: SignUpRequest): Response<AuthResponse>

    @POST("auth/snap/signup")
    suspend fun signUpSnap(@Body request: SignUpRequest): Response<AuthResponse>

    @POST("auth/refresh")
    suspend fun refreshToken(@Query("token") token: String): Response<AuthResponse>
}
