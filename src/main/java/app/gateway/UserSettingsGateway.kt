package app.gateway

import app.common.usecase.UseCase
import app.domain.AuthRepository
import com.talvelor.app.domain.entity.MyMeme

/**
 * Deletes an own meme from the local table only.
 */
class UserSettingsGateway(
    private val repo: AuthRepository
) : UseCase<Unit, UserSettingsGateway.Params> {
    override suspend fun execute(params: Params) = repo.deleteLocalMeme(params.meme)

    data class Params(val meme: MyMeme) : UseCase.UseCaseParams
}
