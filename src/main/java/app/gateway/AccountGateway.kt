package app.gateway

import androidx.lifecycle.LiveData
import app.common.usecase.UseCase
import app.domain.AuthRepository
import com.talvelor.app.domain.entity.MyMeme

/**
 * Observes an own meme by the local tag it was saved under.
 */
class AccountGateway(
    private val repo: AuthRepository
) : UseCase<LiveData<MyMeme?>, AccountGateway.Params> {
    override suspend fun execute(params: Params) = repo.getMyMemeByLocalTag(params.localTag)

    data class Params(val localTag: String) : UseCase.UseCaseParams
}
