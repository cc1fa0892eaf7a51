/*
 * Forwards the id in ReportUserParams to the repository's report call and returns its ApiResult
 * without change.
 */
package app.profile.usecase

import app.common.usecase.UseCase
import app.data.api.ApiResult
import app.domain.AuthRepository

/**
 * Reports a user.
 */
class ReportUserUseCase(private val repo: AuthRepository) : UseCase<ApiResult<Unit>, ReportUserUseCase.ReportUserParams> {
    override suspend fun execute(params: ReportUserParams) = repo.reportUser(params.id)

    data class ReportUserParams(val id: String) : UseCase.UseCaseParams
}
