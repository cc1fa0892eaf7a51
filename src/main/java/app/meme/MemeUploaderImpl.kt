/*
 * Adds the upload worker's three extra steps to the local meme operations: reading one row,
 * uploading the image and storing the upload state, each by wrapping its arguments in a gateway's
 * Params.
 */
package app.meme

import app.gateway.AccountGateway
import app.gateway.FeedGateway
import app.gateway.MemeGateway
import app.gateway.ProfileGateway
import app.gateway.ReportGateway
import app.gateway.UserSettingsGateway
import app.profile.MyMemeState

/**
 * The first three gateways go unchanged to MemeInteractorImpl, which supplies observe, save and
 * delete; only the last three are kept here.
 */
class MemeUploaderImpl(
    observeMemeGateway: AccountGateway,
    saveMemeGateway: FeedGateway,
    deleteMemeGateway: UserSettingsGateway,
    private val updateStateGateway: ReportGateway,
    private val uploadGateway: MemeGateway,
    private val getMemeGateway: ProfileGateway,
) : MemeInteractorImpl(observeMemeGateway, saveMemeGateway, deleteMemeGateway), MemeUploader {
    override suspend fun getLocalMeme(memeId: String) = getMemeGateway(ProfileGateway.Params(memeId))

    override suspend fun uploadMeme(
        imageUrl: String,
        width: Int,
        height: Int,
        typeOfImageFile: String,
        language: String,
        progressListener: (Int) -> Unit
    ) = uploadGateway(MemeGateway.Params(imageUrl, width, height, typeOfImageFile, language, progressListener))

    /**
     * memeId becomes the request's memeInternalId, and a null state is passed on as is.
     */
    override suspend fun updateMemeState(memeId: String, localTaskId: String, state: MyMemeState?) =
        updateStateGateway(ReportGateway.UpdateSendStateRequest(memeId, localTaskId, state))
}
