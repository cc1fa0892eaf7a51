package app.gateway

import app.common.usecase.UseCase
import app.domain.AuthRepository
import com.talvelor.app.domain.entity.MyMeme

/**
 * Saves an own meme in the local table, replacing the row with the same internal id.
 */
class FeedGateway(
    private val repo: AuthRepository
) : UseCase<Unit, FeedGateway.Params> {
    override suspend fun execute(params: Params) = repo.saveMyMeme(params.meme)

    data class Params(val meme: MyMeme) : UseCase.UseCaseParams
}
