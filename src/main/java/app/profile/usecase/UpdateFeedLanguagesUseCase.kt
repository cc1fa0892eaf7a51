/*
 * Sends the given list of languages to the repository in one call and returns its ApiResult; the
 * list is passed as is, so an empty list reaches the repository too.
 */
package app.profile.usecase

import app.common.usecase.UseCase
import app.data.api.ApiResult
import app.domain.AuthRepository
import com.talvelor.app.domain.entity.Language

/**
 * Sets the languages the feed is made of.
 */
class UpdateFeedLanguagesUseCase(private val repo: AuthRepository) : UseCase<ApiResult<Unit>, UpdateFeedLanguagesUseCase.UpdateFeedLanguagesParams> {
    override suspend fun execute(params: UpdateFeedLanguagesParams) = repo.updateFeedLanguages(params.languages)

    data class UpdateFeedLanguagesParams(val languages: List<Language>) : UseCase.UseCaseParams
}
