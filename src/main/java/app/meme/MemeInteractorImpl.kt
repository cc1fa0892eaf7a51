/*
 * Implements the local meme operations by wrapping each argument in its gateway's Params and
 * calling that gateway; the class is open so the upload side can reuse all three.
 */
package app.meme

import app.gateway.AccountGateway
import app.gateway.FeedGateway
import app.gateway.UserSettingsGateway
import com.talvelor.app.domain.entity.MyMeme

open class MemeInteractorImpl(
    private val observeMemeGateway: AccountGateway,
    private val saveMemeGateway: FeedGateway,
    private val deleteMemeGateway: UserSettingsGateway,
) : MemeInteractor {
    override suspend fun observeMemeById(localTag: String) = observeMemeGateway(AccountGateway.Params(localTag))
    override suspend fun saveMeme(meme: MyMeme) = saveMemeGateway(FeedGateway.Params(meme))
    override suspend fun deleteMeme(meme: MyMeme) = deleteMemeGateway(UserSettingsGateway.Params(meme))
}
