package app.gateway

import app.common.usecase.UseCase
import app.domain.AuthRepository
import com.talvelor.app.domain.entity.MyMeme

/**
 * Reads one own meme from the local table.
 */
class ProfileGateway(
    private val repo: AuthRepository
) : UseCase<MyMeme?, ProfileGateway.Params> {
    override suspend fun execute(params: Params) = repo.getMyMeme(params.memeId)

    data class Params(val memeId: String) : UseCase.UseCaseParams
}
