package app.meme

import androidx.lifecycle.LiveData
import app.gateway.AccountGateway
import app.gateway.FeedGateway
import app.gateway.UserSettingsGateway
import com.talvelor.app.domain.entity.MyMeme

open class MemeInteractorImpl(
    private val observeMyMeme: AccountGateway,
    private val saveMyMeme: FeedGateway,
    private val deleteLocalMeme: UserSettingsGateway
) : MemeInteractor {

    // The row is looked up by local tag, and a local meme's tag is its id.
    @Suppress("UNCHECKED_CAST")
    override fun observeMemeById(id: String): LiveData<MyMeme?> = observeMyMeme(id) as LiveData<MyMeme?>

    override suspend fun saveMeme(meme: MyMeme) = saveMyMeme(meme)

    override suspend fun deleteMeme(meme: MyMeme) = deleteLocalMeme(meme)
}
