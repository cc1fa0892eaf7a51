/*
 * Fetches one page of a user's memes by passing userId and cursor straight to the repository.
 */
package app.profile.usecase

import app.common.usecase.UseCase
import app.data.api.ApiResult
import app.domain.AuthRepository
import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.ui.profile.PagedMemesResponse

/**
 * A page of another user's memes.
 */
class RequestProfileMemesUseCase(private val repo: AuthRepository) : UseCase<ApiResult<PagedMemesResponse<Meme>>, RequestProfileMemesUseCase.RequestProfileMemesParams> {
    override suspend fun execute(params: RequestProfileMemesParams) = repo.getProfileMemes(params.userId, params.cursor)

    /**
     * A null cursor is passed through unchanged; the repository decides which page it stands for.
     */
    data class RequestProfileMemesParams(val userId: String, val cursor: String?) : UseCase.UseCaseParams
}
