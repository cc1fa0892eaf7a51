package com.talvelor.app.ui.my_profile.edit

import app.data.api.ApiResult
import app.di2.Providers
import app.network.UserSettingsService
import app.profile.RequestMyData
import app.ui.SheetEvent
import com.talvelor.app.domain.entity.Language
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EditNicknameViewModelTest {
    /** Answers each nickname save with the next queued result. */
    private class Settings(val results: ArrayDeque<ApiResult<Unit>>) : UserSettingsService {
        val saved = mutableListOf<String>()
        override suspend fun updateDisplayName(displayName: String) = results.removeFirst().also { saved += displayName }
        override suspend fun updateLanguages(languages: List<Language>) = ApiResult.ApiSuccess(Unit)
        override suspend fun fetchProfile() = throw UnsupportedOperationException()
        override suspend fun refreshSettings() = ApiResult.ApiSuccess(Unit)
        override suspend fun deleteAccount() = ApiResult.ApiSuccess(Unit)
        override suspend fun loadMemes(params: RequestMyData) {}
        override suspend fun refresh() {}
        override suspend fun loadNextPage() {}
    }

    @Test
    fun savesTheNicknameAsTypedAndEndsHiddenOnSuccessCollapsedOnFailure() {
        val context = RuntimeEnvironment.getApplication()
        val settings = Settings(ArrayDeque(listOf(ApiResult.ApiSuccess(Unit), ApiResult.ApiError("taken"))))
        val viewModel = with(Providers.instance) {
            val abTest = createAbTestManager(context)
            val prefs = createPreferences(context, abTest)
            val tracker = createAnalyticsRepository(prefs, abTest, createAnalytics(context))
            val api = createApiService(createRetrofitBuilder(), createOkHttpBuilder(), createSync(abTest, tracker))
            EditNicknameViewModel(createLocalSource(context, prefs, api, tracker), settings)
        }
        val states = mutableListOf<SheetEvent>()
        viewModel.state.observeForever { states += it }

        viewModel.updateNickname(" Bob ")
        ShadowLooper.idleMainLooper()
        viewModel.updateNickname("bob")
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(" Bob ", "bob"), settings.saved)
        assertEquals(
            listOf(SheetEvent.Opened, SheetEvent.Expanded, SheetEvent.Hidden, SheetEvent.Expanded, SheetEvent.Collapsed),
            states
        )
    }
}
