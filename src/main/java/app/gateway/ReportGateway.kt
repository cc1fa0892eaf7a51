package app.gateway

import app.common.usecase.UseCase
import app.domain.AuthRepository
import app.profile.MyMemeState

/**
 * Stores an own meme's upload state together with the id of the work uploading it (the
 * send-state use case).
 */
class ReportGateway(
    private val repo: AuthRepository
) : UseCase<Unit, ReportGateway.UpdateSendStateRequest> {
    override suspend fun execute(params: UpdateSendStateRequest) =
        repo.updateMyMemeState(params.memeInternalId, params.localTaskId, params.state)

    data class UpdateSendStateRequest(
        val memeInternalId: String,
        val localTaskId: String,
        val state: MyMemeState?
    ) : UseCase.UseCaseParams
}
