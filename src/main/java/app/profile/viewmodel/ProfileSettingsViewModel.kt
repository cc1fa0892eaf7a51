/*
 * Implements UserSettingsService on top of BaseSettingsViewModel by passing each override to one
 * injected use case and returning that use case's ApiResult directly. Profile, nickname, avatar,
 * feed language and account deletion calls go to the use cases held here. Logout, cache clearing
 * and data requests are handed to the base class. This class keeps no state, and its calls need no
 * particular order.
 */
package app.profile.viewmodel

import app.data.api.ApiResult
import app.network.UserSettingsService
import app.profile.UserProfile
import app.profile.usecase.ConnectBitmojiAvatarUseCase
import app.profile.usecase.DeleteAccountUseCase
import app.profile.usecase.GetUserProfileUseCase
import app.profile.usecase.UpdateFeedLanguagesUseCase
import app.profile.usecase.UpdateNicknameUseCase
import app.account.BaseSettingsViewModel
import app.domain.usecases.auth.ClearCacheUseCase
import app.domain.usecases.auth.LogoutUseCase
import app.domain.usecases.auth.RequestMyDataUseCase
import com.talvelor.app.domain.entity.Language

class ProfileSettingsViewModel(
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val updateNicknameUseCase: UpdateNicknameUseCase,
    private val connectBitmojiAvatarUseCase: ConnectBitmojiAvatarUseCase,
    private val updateFeedLanguagesUseCase: UpdateFeedLanguagesUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    logoutUseCase: LogoutUseCase,
    clearCacheUseCase: ClearCacheUseCase,
    requestMyDataUseCase: RequestMyDataUseCase
) : BaseSettingsViewModel(clearCacheUseCase, requestMyDataUseCase, logoutUseCase),
    UserSettingsService {

    /**
     * Connects the Bitmoji avatar.
     */
    override suspend fun refreshSettings(): ApiResult<Unit> {
        // refreshSettings takes no input and returns the avatar connection use case's ApiResult as
        // is, including any failure.
        return connectBitmojiAvatarUseCase()
    }

    /**
     * Updates the user's nickname.
     */
    override suspend fun updateDisplayName(nickname: String): ApiResult<Unit> {
        // The nickname is wrapped without checks, so an empty or unchanged value still reaches the
        // use case.
        return updateNicknameUseCase(
            UpdateNicknameUseCase.UpdateNicknameParams(nickname)
        )
    }

    override suspend fun deleteAccount(): ApiResult<Unit> = deleteAccountUseCase()

    /**
     * The list is wrapped as given, so an empty list or one with duplicates reaches the use case
     * unchanged.
     */
    override suspend fun updateLanguages(languages: List<Language>): ApiResult<Unit> {
        return updateFeedLanguagesUseCase(
            UpdateFeedLanguagesUseCase.UpdateFeedLanguagesParams(languages)
        )
    }

    override suspend fun fetchProfile(): ApiResult<UserProfile> {
        return getUserProfileUseCase()
    }
}
