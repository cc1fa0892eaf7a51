/*
 * Wraps the remote meme API, two Room-style DAOs and app preferences into one repository for the
 * feed, likes, the user's own memes and profile actions. Feed doses fetched by loadNextDose are
 * filtered against an in-memory block list, merged into a shared meme set and cached in
 * preferences as number-prefixed JSON strings, which getMemes replays in prefix order. Collectors
 * started in init clear that set and cache when the user or a non-empty feed language list
 * changes. Network calls run on the IO dispatcher, and failed responses go through toApiError,
 * which also logs the user out on HTTP 403. Like and unlike update the local tables first, then
 * emit on memeUpdates and finally report the action to the server.
 */
package app.data.source

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import app.analytics.AnalyticsTracker
import app.data.api.MemesApi
import dao.LikedMemeDao
import dao.MyMemeDao
import app.profile.FeedbackRequest
import app.profile.MyMemeState
import app.profile.PublicProfile
import app.profile.RejectionAppeal
import app.profile.RequestMyData
import app.profile.UserProfile
import app.profile.toEntity
import app.data.request.ExperienceRequest
import app.data.request.MemeAction
import app.data.request.MemeActionRequest
import app.data.request.UserReportRequest
import app.data.request.UserUpdateRequest
import app.data.response.MemeListPayload
import app.data.api.ApiResult
import app.domain.AuthRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.domain.entity.Language
import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.domain.entity.MyMeme
import com.talvelor.app.ui.profile.PagedMemesResponse
import com.talvelor.app.ui.reportmeme.ReportMessage
import com.dorberel.kit.sdk.Bitmoji
import com.dorberel.kit.sdk.bitmoji.networking.FetchAvatarUrlCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet

class MemesRepository(
    private val context: Context,
    internal val api: MemesApi,
    private val authManager: AuthManager,
    internal val preferences: AppPreferences,
    internal val analytics: AnalyticsTracker,
    internal val likedMemesDao: LikedMemeDao,
    internal val myMemesDao: MyMemeDao
) : AuthRepository {

    /**
     * A SupervisorJob keeps one failing collector from cancelling the other collector started in
     * init.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Backed by a CopyOnWriteArraySet, so loadNextDose and initFromPreferences can add on IO
     * threads while other code iterates a stable snapshot; duplicates are decided by Meme
     * equality.
     */
    private val memes: MutableSet<Meme> = CopyOnWriteArraySet<Meme>()
    /**
     * Seeded from whatever user is cached when the repository is built, or empty if there is none;
     * the languages collector in init keeps it current.
     */
    internal var languages: List<Language> = authManager.userLiveData.value?.feedLanguages ?: emptyList()
    private val blockedUsers = mutableSetOf<String>()

    /**
     * Has no replay and no buffer, so emit suspends until every current collector has received the
     * item, and an item emitted while nobody collects is dropped.
     */
    internal val memeUpdates = MutableSharedFlow<FeedItem>()
    override fun observeMemeUpdates(): Flow<FeedItem> = memeUpdates

    init {
        // Compares against the stored list rather than only the previous emission, so a repeat of
        // the value seeded at construction changes nothing.
        authManager.languages
            .distinctUntilChanged()
            .onEach { new ->
                if (languages == new) return@onEach
                // The cache is wiped only when switching from one non-empty list to another; for
                // example going from [] to [en] on first load keeps the cached memes, while going
                // from [en] to [de] clears them.
                if (languages.isNotEmpty() && new.isNotEmpty()) {
                    resetMemes()
                }
                languages = new
            }
            .launchIn(scope)

        authManager.userLiveData.asFlow()
            .distinctUntilChanged()
            .onEach {
                // Every distinct non-null user, including the first one observed, clears the feed
                // memes; a null user leaves them untouched.
                if (it != null) {
                    resetMemes()
                }
            }
            .launchIn(scope)
    }

    override fun getMyMemeByLocalTag(localTag: String): LiveData<MyMeme?> = myMemesDao.observeByLocalTag(localTag)

    override suspend fun updateMyMemeState(internalId: String, memeId: String, status: MyMemeState?) {
        myMemesDao.updateState(internalId, memeId, status)
    }

    // Cached doses are stored with a numeric prefix (1..10); once ten are stored the oldest is dropped.
    private fun saveMemesToPreferences(memes: MemeListPayload) {
        val data = Gson().toJson(memes)
        val seq = preferences.cashedDoses.get()
        val newSeq = HashSet<String>()
        if (seq.isEmpty()) {
            newSeq.add("1$data")
        } else {
            // Because the empty case is handled above, this branch only runs once ten or more
            // entries are stored.
            if (seq.size !in 1..9) {
                val sorted = seq.sortedWith(PrefixNumberComparator())
                var index = 1
                while (true) {
                    val item = sorted[index]
                    // Only prefix 10 is two characters wide, so one check is enough to strip the
                    // number and keep the JSON.
                    val prefixSize = if (item.startsWith("10")) 2 else 1
                    val dataOnly = item.substring(prefixSize)
                    newSeq.add("$index$dataOnly")
                    if (index + 1 > 9) {
                        newSeq.add("10$data")
                        preferences.cashedDoses.set(newSeq)
                        return
                    }
                    index++
                }
            } else {
                newSeq.addAll(seq)
                newSeq.add("${seq.size + 1}$data")
            }
        }
        preferences.cashedDoses.set(newSeq)
    }

    /**
     * Reads the "memes" array of one cached dose; each entry that fails to parse is recorded to
     * Crashlytics and skipped, so one bad meme does not drop the rest.
     */
    private suspend fun extractMemes(json: JSONObject): List<Meme> {
        val memeList = mutableListOf<Meme>()
        val listJson = json.getJSONArray("memes")
        val size = listJson.length()
        if (size <= 0) return memeList
        for (mIndex in 0 until size) {
            try {
                val meme = Meme.fromJson(listJson.getJSONObject(mIndex))
                // Likes are restored from the local liked table, since the cached JSON holds the
                // meme as it was when fetched.
                if (likedMemesDao.isMemeInDb(meme.memeId) == true) {
                    meme.markLikedNow()
                }
                memeList.add(meme)
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        return memeList
    }

    /**
     * Each call re-reads every cached dose into the shared set; repeat entries collapse through
     * set equality, so this returns the accumulated feed rather than only the cache.
     */
    override suspend fun getMemes(): Set<Meme> {
        initFromPreferences()
        return memes
    }

    private suspend fun initFromPreferences() {
        val seq = preferences.cashedDoses.get()
        // Sorting by prefix replays doses oldest first; a dose whose JSON is unreadable is
        // recorded and skipped.
        seq.sortedWith(PrefixNumberOrderComparator())
            .forEach { item ->
                val prefixSize = if (item.startsWith("10")) 2 else 1
                try {
                    val json = JSONObject(item.substring(prefixSize))
                    memes.addAll(extractMemes(json))
                } catch (e: JSONException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
    }

    /**
     * Clears the liked and own-meme tables together with their paging cursors, so the next
     * requestLikedMemes or requestMyMemes starts again from the first page.
     */
    override suspend fun clearCache() {
        withContext(Dispatchers.IO) {
            likedMemesDao.deleteAllMemes()
            myMemesDao.deleteAll()
            preferences.likedMemesCursor.clear()
            preferences.myMemesCursor.clear()
        }
    }

    /**
     * Clears both the in-memory set and the stored doses, so a later getMemes cannot bring the old
     * feed back from preferences.
     */
    private suspend fun resetMemes() {
        memes.clear()
        preferences.cashedDoses.save(emptySet())
    }

    /**
     * Pushes the locally stored experience value to the server; calls made while logged out are
     * skipped unless skipAuthCheck is true, and any failure is only recorded.
     */
    private suspend fun updateExperience(skipAuthCheck: Boolean = false) {
        if (!authManager.isLoggedIn() && !skipAuthCheck) return
        try {
            val body = ExperienceRequest(preferences.experience.get())
            api.updateExperience(body)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * toApiError is called for its side effect of logging out on HTTP 403; the exception that
     * follows carries no server details.
     */
    override suspend fun sendFeedback(body: FeedbackRequest) {
        withContext(Dispatchers.IO) {
            val response = api.sendFeedback(body)
            if (!response.isSuccessful) {
                response.toApiError()
                throw IllegalStateException("Failed to send Feedback")
            }
        }
    }

    /**
     * Logs out locally only after the server confirms the deletion; a thrown error comes back as
     * an ApiError with an empty message instead of propagating.
     */
    override suspend fun deleteAccount(): ApiResult<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                val response = api.deleteAccount()
                if (!response.isSuccessful) {
                    return@withContext response.toApiError()
                }
                authManager.logout()
                ApiResult.ApiSuccess(Unit)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                ApiResult.ApiError("")
            }
        }
    }

    override suspend fun sendRejectionAppeal(body: RejectionAppeal) {
        withContext(Dispatchers.IO) {
            val response = api.sendRejectionAppeal(body)
            if (!response.isSuccessful) {
                response.toApiError()
                throw IllegalStateException("Failed to send Appeal")
            }
        }
    }

    /**
     * The analytics event fires before the response is checked, so it is recorded for failed
     * reports too.
     */
    override suspend fun sendMemeReport(report: ReportMessage) {
        withContext(Dispatchers.IO) {
            val response = api.sendMemeReport(report)
            analytics.onMemeReportSubmitted()
            if (!response.isSuccessful) {
                response.toApiError()
                throw IllegalStateException("Failed to send Report")
            }
        }
    }

    /**
     * As with reports, the analytics event is sent whether or not the request succeeded.
     */
    override suspend fun requestMyData(body: RequestMyData) {
        withContext(Dispatchers.IO) {
            val response = api.requestMyData(body)
            analytics.onDataRequestSubmitted()
            if (!response.isSuccessful) {
                response.toApiError()
                throw IllegalStateException("Failed to request my data")
            }
        }
    }

    /**
     * Runs on the caller's dispatcher; the DAO call itself is not moved to IO here.
     */
    override suspend fun getMyMeme(memeId: String): MyMeme? =
        myMemesDao.getMemeById(memeId)

    override suspend fun saveMyMeme(item: MyMeme) {
        withContext(Dispatchers.IO) {
            myMemesDao.insertMeme(item)
        }
    }

    /**
     * A successful response with an empty body is still reported as an error, so callers get
     * either a profile or an ApiError.
     */
    override suspend fun getPublicProfile(id: String): ApiResult<PublicProfile> {
        return withContext(Dispatchers.IO) {
            try {
                val response = api.getPublicProfile(id)
                if (!response.isSuccessful) {
                    return@withContext response.toApiError()
                }
                val body = response.body() ?: return@withContext ApiResult.ApiError("Public profile is EMPTY")
                ApiResult.ApiSuccess(body)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                ApiResult.ApiError("Failed to get $id profile", e)
            }
        }
    }

    /**
     * Experience is synced while the session is still valid, then the refresh token is revoked; a
     * failed revoke is recorded but does not stop the local logout.
     */
    override suspend fun logout() {
        withContext(Dispatchers.IO) {
            updateExperience()
            try {
                api.logout(preferences.userRefreshToken.get())
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            authManager.logout()
        }
    }

    /**
     * Builds an UploadMemeContinuation from the arguments, passing metadataJson ahead of
     * localAliasCode, and returns the result of invoking it.
     */
    override suspend fun uploadMeme(
        localAlias: String,
        localAliasCode: Int,
        sourceTypeId: Int,
        sourceId: String,
        metadataJson: String,
        onProgress: (Int) -> Unit
    ): ApiResult<MyMeme> =
        UploadMemeContinuation(localAlias, metadataJson, localAliasCode, sourceTypeId, sourceId, this, onProgress)()

    private suspend fun uploadMemeInline(
        localAlias: String,
        localAliasCode: Int,
        sourceTypeId: Int,
        sourceId: String,
        metadataJson: String,
        onProgress: (Int) -> Unit
    ): ApiResult<MyMeme> =
        withContext(Dispatchers.IO) {
            // Form parts are filled as follows: metadataJson goes to "language", localAliasCode to
            // "width", sourceTypeId to "height", and the file at localAlias is sent as
            // "image.<sourceId>" with media type "image/<sourceId>".
            val response = api.uploadMeme(
                MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("language", metadataJson)
                    .addFormDataPart("width", localAliasCode.toString())
                    .addFormDataPart("height", sourceTypeId.toString())
                    .addFormDataPart("image", "image.$sourceId", File(localAlias).asRequestBody("image/$sourceId".toMediaType()))
                    .build()
            )
            if (!response.isSuccessful) {
                return@withContext response.toApiError()
            }
            // Stored under the server id, so the entry can be tracked through getMyMemeByLocalTag
            // until its state is updated.
            val item = response.body()!!.let { it.copy(internalId = it.memeId) }
            myMemesDao.insertMeme(item)
            ApiResult.ApiSuccess(item)
        }

    /**
     * Sends only the accused id; any thrown error is recorded and returned as an ApiError with an
     * empty message.
     */
    override suspend fun reportUser(id: String): ApiResult<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = api.reportUser(UserReportRequest(accusedId = id))
                if (!response.isSuccessful) {
                    return@withContext response.toApiError()
                }
                ApiResult.ApiSuccess(Unit)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                ApiResult.ApiError("")
            }
        }

    override suspend fun updateNickname(nickname: String): ApiResult<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                val response = api.updateUser(UserUpdateRequest(nickname = nickname))
                if (!response.isSuccessful) {
                    return@withContext response.toApiError()
                }
                // The response body is turned into a string and parsed back into a UserProfile
                // with Gson before being saved as the current user.
                authManager.saveUser(Gson().fromJson(response.body()!!.toString(), UserProfile::class.java))
                ApiResult.ApiSuccess(Unit)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                ApiResult.ApiError("")
            }
        }
    }

    /**
     * Fetches an avatar URL from the avatar SDK, then stores it on the user profile; any step that
     * throws, including a null URL, ends up as an ApiError with an empty message.
     */
    override suspend fun connectBitmojiAvatar(): ApiResult<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                analytics.onBitmojiUpdateStarted()
                // suspendCoroutine turns the SDK callback into a suspending call; each path below
                // resumes exactly once, since a second resume would throw IllegalStateException.
                val newAvatar = suspendCoroutine<String> { cont ->
                    Bitmoji.fetchAvatarUrl(
                        context,
                        object : FetchAvatarUrlCallback {

                            override fun onSuccess(avatarUrl: String?) {
                                if (avatarUrl == null) {
                                    cont.resumeWithException(IllegalStateException("Avatar is empty"))
                                } else {
                                    cont.resume(avatarUrl)
                                }
                            }

                            override fun onFailure(isNetworkError: Boolean, statusCode: Int) {
                                val error = IllegalStateException(
                                    "Bitmoji fetchAvatarUrl failed: " +
                                            "isNetworkError:$isNetworkError statusCode:$statusCode"
                                )
                                cont.resumeWithException(error)
                            }
                        }
                    )
                }
                val response = api.updateUser(UserUpdateRequest(avatarUrl = newAvatar))
                if (!response.isSuccessful) {
                    return@withContext response.toApiError()
                }
                authManager.saveUser(Gson().fromJson(response.body()!!.toString(), UserProfile::class.java))
                ApiResult.ApiSuccess(Unit)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                ApiResult.ApiError("")
            }
        }
    }

    /**
     * Experience is pushed with the login check skipped, then only the language tags are sent; on
     * success the returned profile replaces the saved user.
     */
    override suspend fun updateFeedLanguages(languages: List<Language>): ApiResult<Unit> {
        return withContext(Dispatchers.IO) {
            updateExperience(true)
            try {
                val langs = languages.map { it.tag }
                val response = api.updateUser(UserUpdateRequest(feedLanguages = langs))
                if (!response.isSuccessful) {
                    return@withContext response.toApiError()
                }
                authManager.saveUser(Gson().fromJson(response.body()!!.toString(), UserProfile::class.java))
                ApiResult.ApiSuccess(Unit)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                ApiResult.ApiError("")
            }
        }
    }

    /**
     * NonCancellable lets the local block and the feed reset finish even if the caller is
     * cancelled; the id stays blocked locally even when the server request fails.
     */
    override suspend fun blockUser(id: String): ApiResult<Unit> {
        return withContext(Dispatchers.IO + NonCancellable) {
            // The block list lives only in this instance's memory and is applied when loadNextDose
            // filters new doses.
            blockedUsers.add(id)
            resetMemes()
            try {
                val response = api.blockUser(id)
                if (!response.isSuccessful) {
                    return@withContext response.toApiError()
                }
                ApiResult.ApiSuccess(Unit)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                ApiResult.ApiError("")
            }
        }
    }

    /**
     * On success returns the whole accumulated meme set, not just the new dose; a successful
     * response with no body still succeeds and returns the existing set unchanged.
     */
    override suspend fun loadNextDose(): ApiResult<Set<Meme>> {
        return withContext(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()
            try {
                val response = api.getNextDose()
                if (!response.isSuccessful) {
                    val error = response.toApiError()
                    analytics.onNextDoseLoaded(System.currentTimeMillis() - startTime, false)
                    return@withContext error
                }
                // Worked example: a dose of 20 memes, 3 of which belong to blocked profiles, adds
                // 17 to the set and caches a payload holding the same 17.
                response.body()?.let { memesList ->
                    val filtered = memesList.memes
                        .toMutableList()
                        .apply { removeIf { it.profile?.id in blockedUsers } }
                    memes.addAll(filtered)

                    saveMemesToPreferences(memesList.withMemes(filtered))
                }
                // Load time is measured from before the request, and every exit path reports it
                // with a success flag.
                analytics.onNextDoseLoaded(System.currentTimeMillis() - startTime, true)
                updateExperience()
                ApiResult.ApiSuccess(memes)
            } catch (e: Exception) {
                analytics.onNextDoseLoaded(System.currentTimeMillis() - startTime, false)
                FirebaseCrashlytics.getInstance().recordException(e)
                ApiResult.ApiError("Failed to get next dose", e)
            }
        }
    }

    /**
     * Experience is synced first; a non-empty profile is saved as the current user before it is
     * returned.
     */
    override suspend fun getUserProfile(): ApiResult<UserProfile> =
        withContext(Dispatchers.IO) {
            updateExperience()
            try {
                val response = api.getUserProfile()
                if (!response.isSuccessful) {
                    return@withContext response.toApiError()
                }
                val data = response.body() ?: return@withContext ApiResult.ApiError("User profile is EMPTY")
                authManager.saveUser(data)
                ApiResult.ApiSuccess(data)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                ApiResult.ApiError("Failed to get user profile", e)
            }
        }

    /**
     * Passes the cursor and user id, in that order, to loadProfileMemes on the IO dispatcher.
     */
    override suspend fun getProfileMemes(userId: String, cursor: String?): ApiResult<PagedMemesResponse<Meme>> =
        withContext(Dispatchers.IO) { loadProfileMemes(cursor, userId) }

    /**
     * A null cursor is sent as is; a successful response with a null body becomes an ApiError.
     */
    private suspend fun getProfileMemesInline(userId: String, cursor: String?): ApiResult<PagedMemesResponse<Meme>> =
        withContext(Dispatchers.IO) {
            try {
                val response = api.getProfileMemes(userId, cursor)
                if (!response.isSuccessful) {
                    return@withContext response.toApiError()
                }
                val data = response.body()
                if (data == null) {
                    ApiResult.ApiError("ProfileMemes is EMPTY")
                } else {
                    ApiResult.ApiSuccess(data)
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                ApiResult.ApiError("Failed to get $userId ProfileMemes", e)
            }
        }

    /**
     * Runs DeleteMyMemeContinuation for this repository on the IO dispatcher.
     */
    override suspend fun deleteMyMeme(item: MyMeme): ApiResult<Boolean> =
        withContext(Dispatchers.IO) { DeleteMyMemeContinuation(item, this@MemesRepository)() }

    /**
     * Only calls the server; the local row is not touched here, and exceptions from the call are
     * not caught.
     */
    private suspend fun deleteMyMemeInline(item: MyMeme): ApiResult<Boolean> =
        withContext(Dispatchers.IO) {
            val response = api.deleteMeme(item.memeId)
            if (!response.isSuccessful) {
                return@withContext response.toApiError()
            }
            ApiResult.ApiSuccess(true)
        }

    /**
     * Removes the row from the own-meme table only, with no server call.
     */
    override suspend fun deleteLocalMeme(item: MyMeme) =
        myMemesDao.deleteMeme(item)

    /**
     * The unlike is applied locally first, then the server event is sent; the result is that
     * event's success flag, and NonCancellable lets the whole sequence finish after the caller is
     * cancelled.
     */
    override suspend fun sendUnlike(
        feedItem: FeedItem,
        source: AnalyticsTracker.ScreenSource
    ): Boolean =
        withContext(Dispatchers.IO + NonCancellable) {
            likedMemesDao.deleteMeme(feedItem.toEntity())

            try {
                // If the meme is one of the user's own, its stored like count drops by one, for
                // example from 5 to 4, and its like time is cleared.
                getMyMeme(feedItem.memeId)?.let { meme ->
                    meme.copy(stats = meme.stats.copy(likes = meme.stats.likes - 1)).let {
                        it.clearLikeTime()
                        myMemesDao.insertMeme(it)
                    }
                }
            } catch (e: Exception) {
                // The local stats update is best effort
            }

            // Collectors of observeMemeUpdates get the item before the server call, so the
            // interface updates even if that call fails.
            memeUpdates.emit(feedItem)

            sendMemeEvent(feedItem, MemeAction.UNLIKE, source)
        }

    /**
     * Mirror of sendUnlike: the liked row is inserted, an owned meme's count rises, for example
     * from 5 to 6, and the like time is set before the server event goes out.
     */
    override suspend fun sendLike(
        feedItem: FeedItem,
        source: AnalyticsTracker.ScreenSource
    ): Boolean =
        withContext(Dispatchers.IO + NonCancellable) {
            likedMemesDao.insertMeme(feedItem.toEntity())

            try {
                getMyMeme(feedItem.memeId)?.let { meme ->
                    meme.copy(stats = meme.stats.copy(likes = meme.stats.likes + 1)).let {
                        it.markLikedNow()
                        myMemesDao.insertMeme(it)
                    }
                }
            } catch (e: Exception) {
                // The local stats update is best effort
            }

            memeUpdates.emit(feedItem)

            sendMemeEvent(feedItem, MemeAction.LIKE, source)
        }

    /**
     * Runs RequestLikedMemesContinuation for this repository on the IO dispatcher.
     */
    override suspend fun requestLikedMemes(force: Boolean): ApiResult<PagedMemesResponse<Meme>> =
        withContext(Dispatchers.IO) { RequestLikedMemesContinuation(force, this@MemesRepository)() }

    private suspend fun requestLikedMemesInline(force: Boolean): ApiResult<PagedMemesResponse<Meme>> =
        withContext(Dispatchers.IO) {
            val cursor = preferences.likedMemesCursor.get()
            // Without a stored cursor, or when forced, the first page is requested, filtered by
            // the first feed language; otherwise the next page is fetched by cursor alone, with no
            // language.
            if (cursor == null || force) {
                try {
                    val response = api.getLikedMemes(language = languages.firstOrNull()?.tag)
                    if (!response.isSuccessful) {
                        return@withContext response.toApiError()
                    }
                    val data = response.body()
                    // The cursor is written only when the response carries a token, so a page
                    // without one leaves the stored cursor as it was.
                    data?.nextPageToken?.let { preferences.likedMemesCursor.set(it) }
                    if (data == null) {
                        ApiResult.ApiError("LikedMemes is EMPTY")
                    } else {
                        likedMemesDao.insertMemes(data.memes)
                        ApiResult.ApiSuccess(data)
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    ApiResult.ApiError("Failed to get liked memes", e)
                }
            } else {
                try {
                    val response = api.getLikedMemes(cursor = cursor)
                    if (!response.isSuccessful) {
                        return@withContext response.toApiError()
                    }
                    val data = response.body()
                    data?.nextPageToken?.let { preferences.likedMemesCursor.set(it) }
                    if (data == null) {
                        ApiResult.ApiError("LikedMemes is EMPTY")
                    } else {
                        likedMemesDao.insertMemes(data.memes)
                        ApiResult.ApiSuccess(data)
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    ApiResult.ApiError("Failed to get liked memes", e)
                }
            }
        }

    /**
     * Delegates to loadMyMemes on the IO dispatcher.
     */
    override suspend fun requestMyMemes(forceRefresh: Boolean): ApiResult<PagedMemesResponse<MyMeme>> =
        withContext(Dispatchers.IO) { loadMyMemes(forceRefresh) }

    private suspend fun requestMyMemesInline(forceRefresh: Boolean): ApiResult<PagedMemesResponse<MyMeme>> =
        withContext(Dispatchers.IO) {
            val cursor = preferences.myMemesCursor.get()
            // A first-page load, whether forced or with no stored cursor, clears the local table
            // with deleteLocal before inserting the new page; pages loaded by cursor are only
            // added.
            if (cursor == null || forceRefresh) {
                try {
                    val response = api.getMyMemes()
                    if (!response.isSuccessful) {
                        return@withContext response.toApiError()
                    }
                    val data = response.body()
                    data?.nextPageToken?.let { preferences.myMemesCursor.set(it) }
                    if (data == null) {
                        ApiResult.ApiError("MyMemes is EMPTY")
                    } else {
                        myMemesDao.deleteLocal()
                        // internalId is set to the server id, matching how uploadMemeInline stores
                        // new uploads.
                        myMemesDao.insertIgnoreAll(data.memes.map { it.copy(internalId = it.memeId) })
                        ApiResult.ApiSuccess(data)
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    ApiResult.ApiError("Failed to get my memes", e)
                }
            } else {
                try {
                    val response = api.getMyMemes(cursor)
                    if (!response.isSuccessful) {
                        return@withContext response.toApiError()
                    }
                    val data = response.body()
                    data?.nextPageToken?.let { preferences.myMemesCursor.set(it) }
                    if (data == null) {
                        ApiResult.ApiError("MyMemes is EMPTY")
                    } else {
                        myMemesDao.insertIgnoreAll(data.memes.map { it.copy(internalId = it.memeId) })
                        ApiResult.ApiSuccess(data)
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    ApiResult.ApiError("Failed to get my memes", e)
                }
            }
        }

    /**
     * Both lists are live DAO queries, so they change whenever the request, like or upload methods
     * write to the tables.
     */
    override fun getLikedMemes(): LiveData<List<Meme?>?> = likedMemesDao.getLikedMemes()
    override fun getMyMemes(): LiveData<List<MyMeme>?> = myMemesDao.observeAll()

    /**
     * Never throws: a failed response or an exception gives false, and NonCancellable lets the
     * event go out after the caller is cancelled.
     */
    override suspend fun sendMemeEvent(
        feedItem: FeedItem,
        action: MemeAction,
        source: AnalyticsTracker.ScreenSource
    ): Boolean =
        withContext(Dispatchers.IO + NonCancellable) {
            try {
                val body = arrayListOf(
                    MemeActionRequest(
                        memeId = feedItem.memeId,
                        action = action,
                        sessionId = analytics.sessionId,
                        screenSource = source.name.lowercase(Locale.ROOT)
                    )
                )
                val response = api.sendMemeEvents(body)
                if (!response.isSuccessful) {
                    response.toApiError()
                    return@withContext false
                }
                true
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                false
            }
        }

    /**
     * Gives other code in the module access to the private toApiError, including its logout on
     * HTTP 403.
     */
    internal fun <T> getApiError(response: Response<T>): ApiResult.ApiError = response.toApiError()

    private fun <T> Response<T>.toApiError(): ApiResult.ApiError {
        // The error body can be read only once, so it is kept in text for both the JSON parse and
        // the fallback.
        val text = errorBody()?.string()
        if (code() == 403) {
            authManager.logout()
        }
        // A missing body, non-JSON text or a missing "code" field all fall back to an ApiError
        // holding only the raw text, which may be null.
        try {
            checkNotNull(text)
            val json = JSONObject(text)
            return ApiResult.ApiError(
                response = json,
                code = code(),
                errorCode = json.getInt("code")
            )
        } catch (e: Exception) {
            return ApiResult.ApiError(text)
        }
    }

    /**
     * Sorts cache entries by their numeric prefix, ascending, so a list such as 3, 10, 1 becomes
     * 1, 3, 10.
     */
    private class PrefixNumberComparator : Comparator<String> {
        override fun compare(one: String, two: String) = prefixNumber(one).compareTo(prefixNumber(two))
    }

    /**
     * Sorts by the same prefix key and in the same ascending order as PrefixNumberComparator.
     */
    private class PrefixNumberOrderComparator : Comparator<String> {
        override fun compare(one: String, two: String) = prefixNumber(one).compareTo(prefixNumber(two))
    }
}

// Number prefix ("1".."10") under which a cached dose is stored.
private fun prefixNumber(item: String): Int =
    if (item.startsWith("10")) 10 else item.take(1).toIntOrNull() ?: 0
