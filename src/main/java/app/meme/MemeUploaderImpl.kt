package app.meme

import app.gateway.AccountGateway
import app.gateway.FeedGateway
import app.gateway.MemeGateway
import app.gateway.ProfileGateway
import app.gateway.UserSettingsGateway
import app.profile.MyMemeState
import app.upload.UpdateSendStateUseCase
import com.talvelor.app.domain.entity.MyMeme

class MemeUploaderImpl(
    observeMyMeme: AccountGateway,
    saveMyMeme: FeedGateway,
    deleteLocalMeme: UserSettingsGateway,
    private val updateSendState: UpdateSendStateUseCase,
    private val getMyMeme: MemeGateway,
    private val upload: ProfileGateway
) : MemeInteractorImpl(observeMyMeme, saveMyMeme, deleteLocalMeme), MemeUploader {

    override suspend fun getLocalMeme(id: String): MyMeme? = getMyMeme(id)

    override suspend fun uploadMeme(
        imageUrl: String,
        width: Int,
        height: Int,
        typeOfImageFile: String,
        language: String,
        progressListener: (Int) -> Unit
    ) = upload(imageUrl, width, height, typeOfImageFile, language, progressListener)

    // A null state comes only from a meme without one (or one that is gone): there is nothing to store.
    override suspend fun updateMemeState(id: String, workerId: String, state: MyMemeState?) {
        state ?: return
        updateSendState(UpdateSendStateUseCase.UpdateSendStateRequest(id, workerId, state))
    }
}
