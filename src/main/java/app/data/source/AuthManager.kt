/*
 * Keeps the signed-in user's session, meaning the access token, refresh token and profile, in
 * AppPreferences, and publishes the profile through LiveData and a languages Flow. When no profile
 * is stored, it starts a background login. Concurrent getAuthTokenOrLogin callers share that one
 * request through loginJob. signIn and signUp exchange a provider token or nickname for a session,
 * and logout clears it. Every path that succeeds ends in saveSession, which writes the preferences
 * before the LiveData is updated.
 */
package app.data.source

import android.content.Context
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import app.analytics.AnalyticsTracker
import app.data.api.ApiResult
import app.data.api.ApiService
import app.data.api.SignInRequest
import app.data.api.SignUpRequest
import app.profile.UserProfile
import app.profile.isRegistered
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talvelor.app.domain.entity.Language
import `fun`.tickle.app.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Response

class AuthManager(
        private val context: Context,
        val preferences: AppPreferences,
        val api: ApiService,
        val analytics: AnalyticsTracker
) {
    /**
     * Set directly in init and through postValue everywhere else, so a value written off the main
     * thread reaches observers asynchronously.
     */
    private val mutableUserLiveData = MutableLiveData<UserProfile?>()
    val userLiveData: LiveData<UserProfile?> get() = mutableUserLiveData

    /**
     * A null profile, for example after logout, maps to an empty list, so collectors never receive
     * null.
     */
    val languages: Flow<List<Language>> = Transformations.map(userLiveData, LanguageMapper()).asFlow()

    /**
     * NONE mode skips synchronization, so the first access must not race. Only logout reads it.
     */
    private val googleSignInClientLazy = lazy(LazyThreadSafetyMode.NONE) {
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.google_web_client_id))
            .requestEmail()
            .build()

        GoogleSignIn.getClient(context, googleSignInOptions)
    }

    /**
     * Holds the in-flight anonymous login. It is non-null only between the creation of the async
     * job and its completion, and it is read and written under the lock on this.
     */
    private var loginJob: Deferred<Unit>? = null

    init {
        // setValue must run on the main thread, so the constructor does too. The stored profile is
        // visible to isLoggedIn right away, before any post.
        mutableUserLiveData.value = preferences.userProfile.get()

        if (!preferences.hasUserProfile()) {
            GlobalScope.launch {
                getAuthTokenOrLogin()
            }
        }
        // observeForever is main-thread only, hence Dispatchers.Main. The observer is never
        // removed, and distinctUntilChanged keeps repeated equal profiles from re-sending the id.
        GlobalScope.launch(Dispatchers.Main) {
            userLiveData.distinctUntilChanged().observeForever {
                analytics.setUserId(it?.id)
            }
        }
    }

    /**
     * Catches every exception, so an awaiting caller never sees it fail. A successful response
     * with a null body saves nothing and logs no analytics event.
     */
    private suspend fun login() {
        val startTime = System.currentTimeMillis()
        try {
            val response = api.login()

            if (!response.isSuccessful) {
                analytics.onLoggedIn(System.currentTimeMillis() - startTime, false)
            }

            response.body()?.also { res ->
                saveSession(res.accessToken, res.refreshToken, res.user)
                analytics.onLoggedIn(System.currentTimeMillis() - startTime, true)
            }
        } catch (e: Exception) {
            analytics.onLoggedIn(System.currentTimeMillis() - startTime, false)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun saveSession(accessToken: String, refreshToken: String, user: UserProfile) {
        preferences.userAuthToken.set(accessToken)
        preferences.userRefreshToken.set(refreshToken)
        saveUser(user)
    }

    /**
     * The error body is read once. If it is missing, is not JSON or lacks an int "code", the raw
     * text (possibly null) becomes the message. Example: status 400 with body {"code":12} gives
     * ApiError(status=400, code=12, data=json).
     */
    private fun <T> parseResponse(response: Response<T>): ApiResult.ApiError {
        val errorBodyString = response.errorBody()?.string()
        try {
            val json = JSONObject(errorBodyString!!)
            val apiCode = json.getInt("code")
            return ApiResult.ApiError(status = response.code(), code = apiCode, data = json)
        } catch (e: Exception) {
            return ApiResult.ApiError(message = errorBodyString)
        }
    }

    /**
     * Returns the stored token at once if there is one. Otherwise it waits for the shared login
     * and returns null if that saved nothing.
     */
    suspend fun getAuthTokenOrLogin(): String? {
        var authToken = preferences.userAuthToken.get()
        if (authToken != null) return authToken

        // Concurrent callers share a single pending login request
        val def = loginJob
                ?: synchronized(this) {
                    // The second null check inside the lock stops two callers that both saw null
                    // outside it from starting two logins.
                    loginJob ?: GlobalScope.async { login() }.also {
                        // Clearing the job on completion lets a later call retry after a failed
                        // login. After success, the stored token makes later calls return early.
                        it.invokeOnCompletion {
                            synchronized(this) {
                                loginJob = null
                            }
                        }
                        loginJob = it
                    }
                }

        try {
            // Only skips suspending on a finished job. Awaiting a completed job would return at
            // once anyway.
            if (!def.isCompleted) {
                def.await()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // Re-read from preferences because login reports its result only by storing it.
        return preferences.userAuthToken.get()
    }

    /**
     * Preferences are written synchronously, while LiveData observers see the profile only after
     * the posted value is delivered.
     */
    fun saveUser(profile: UserProfile) {
        preferences.userProfile.set(profile)
        preferences.experience.set(profile.experience)
        mutableUserLiveData.postValue(profile)
    }

    /**
     * Reads the LiveData value, which can lag a recent postValue from saveUser.
     */
    fun isLoggedIn(): Boolean = userLiveData.value.isRegistered

    /**
     * With the token cleared, the next getAuthTokenOrLogin starts a fresh login.
     */
    fun logout() {
        preferences.userAuthToken.set(null)
        preferences.userRefreshToken.set(null)
        preferences.userProfile.set(null)
        preferences.experience.set(0)

        mutableUserLiveData.postValue(null)
        googleSignInClient().signOut()
    }

    /**
     * All three providers send the same SignInRequest. An HTTP error returns parseResponse's
     * result without an analytics event, while a null body or an exception returns an empty
     * message.
     */
    suspend fun signIn(provider: AuthProvider, token: String, remember: Boolean): ApiResult<Unit> {
        return withContext(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()
            try {
                val response = when (provider) {
                    AuthProvider.GOOGLE -> api.signInGoogle(SignInRequest(token, remember))
                    AuthProvider.APPLE -> api.signInApple(SignInRequest(token, remember))
                    AuthProvider.SNAP -> api.signInSnap(SignInRequest(token, remember))
                }

                if (!response.isSuccessful) {
                    return@withContext parseResponse(response)
                }

                val res = response.body() ?: return@withContext ApiResult.ApiError(message = "")
                saveSession(res.accessToken, res.refreshToken, res.user)
                analytics.onLoggedIn(System.currentTimeMillis() - startTime, true)
                ApiResult.ApiSuccess(Unit)
            } catch (e: Exception) {
                analytics.onLoggedIn(System.currentTimeMillis() - startTime, false)
                FirebaseCrashlytics.getInstance().recordException(e)
                ApiResult.ApiError(message = "")
            }
        }
    }

    /**
     * Sends the stored auth token with the nickname. The token is null if no login or sign-in has
     * saved one.
     */
    suspend fun signUp(provider: AuthProvider, nickname: String): ApiResult<Unit> {
        return withContext(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()
            try {
                val authToken = preferences.userAuthToken.get()
                val response = when (provider) {
                    AuthProvider.GOOGLE -> api.signUpGoogle(SignUpRequest(nickname, authToken))
                    AuthProvider.APPLE -> api.signUpApple(SignUpRequest(nickname, authToken))
                    AuthProvider.SNAP -> api.signUpSnap(SignUpRequest(nickname, authToken))
                }
                if (!response.isSuccessful) {
                    return@withContext parseResponse(response)
                }
                val res = response.body() ?: return@withContext ApiResult.ApiError(message = "")
                saveSession(res.accessToken, res.refreshToken, res.user)
                analytics.onLoggedIn(System.currentTimeMillis() - startTime, true)
                ApiResult.ApiSuccess(Unit)
            } catch (e: Exception) {
                analytics.onLoggedIn(System.currentTimeMillis() - startTime, false)
                FirebaseCrashlytics.getInstance().recordException(e)
                return@withContext ApiResult.ApiError(message = "")
            }
        }
    }

    /**
     * Returns immediately and does nothing without a stored token. Failures are only recorded, and
     * the call's response is not used here.
     */
    fun updateToken() {
        val token = preferences.userAuthToken.get()
        if (token != null) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    api.refreshToken(token)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    private fun googleSignInClient(): GoogleSignInClient = googleSignInClientLazy.value

    enum class AuthProvider {
        GOOGLE, APPLE, SNAP
    }

    /**
     * Provides the map function behind languages, turning a missing profile into an empty list.
     */
    private class LanguageMapper : Function<UserProfile?, List<Language>> {
        override fun apply(input: UserProfile?): List<Language> {
            return input?.feedLanguages ?: emptyList()
        }
    }
}
