/*
 * Implements AccountService for public profile screens. Each override wraps its arguments in the
 * matching use case's params object and returns that use case's ApiResult directly. Like-state,
 * like, unlike and meme event handling are passed to BaseProfileViewModel, and this class keeps no
 * state of its own.
 */
package app.profile.viewmodel

import app.data.api.ApiResult
import app.like.usecase.CheckMemeState
import app.like.usecase.ObserveMemes
import app.like.usecase.ReportMeme
import app.like.usecase.TrackMemeEvent
import app.memes.interaction.BaseProfileViewModel
import app.network.AccountService
import app.profile.PublicProfile
import app.profile.usecase.BlockUserUseCase
import app.profile.usecase.GetPublicProfileUseCase
import app.profile.usecase.ReportUserUseCase
import app.profile.usecase.RequestProfileMemesUseCase
import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.ui.profile.PagedMemesResponse

class PublicProfileViewModel2(
    private val getPublicProfileUseCase: GetPublicProfileUseCase,
    private val requestProfileMemesUseCase: RequestProfileMemesUseCase,
    private val reportUserUseCase: ReportUserUseCase,
    private val blockUserUseCase: BlockUserUseCase,
    getLikeStateUseCase: ObserveMemes,
    sendLikeUseCase: CheckMemeState,
    sendUnlikeUseCase: ReportMeme,
    sendMemeEventUseCase: TrackMemeEvent
) : BaseProfileViewModel(getLikeStateUseCase, sendLikeUseCase, sendUnlikeUseCase, sendMemeEventUseCase),
    AccountService {

    override suspend fun fetchUserInfo(userId: String): ApiResult<PublicProfile> {
        return getPublicProfileUseCase(GetPublicProfileUseCase.GetPublicProfileParams(userId))
    }

    /**
     * The email argument is sent unchanged as the only value of ReportUserParams to the user
     * report use case.
     */
    override suspend fun verifyEmail(email: String): ApiResult<Unit> {
        return reportUserUseCase(
            ReportUserUseCase.ReportUserParams(email)
        )
    }

    /**
     * A null cursor is passed through as is, and the use case decides which page it returns.
     */
    override suspend fun loadUserProfile(userId: String, cursor: String?): ApiResult<PagedMemesResponse<Meme>> {
        return requestProfileMemesUseCase(
            RequestProfileMemesUseCase.RequestProfileMemesParams(userId, cursor)
        )
    }

    /**
     * The password argument becomes the only value of BlockUserParams for the block use case.
     */
    override suspend fun changePassword(password: String): ApiResult<Unit> {
        return blockUserUseCase(
            BlockUserUseCase.BlockUserParams(password)
        )
    }
}
