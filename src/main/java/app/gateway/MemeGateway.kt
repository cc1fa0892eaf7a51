/*
 * Turns an upload request into one repository call: the params bundle the image's url, pixel size,
 * file type, language and progress callback, and execute unpacks them.
 */
package app.gateway

import app.common.usecase.UseCase
import app.data.api.ApiResult
import app.domain.AuthRepository
import com.talvelor.app.domain.entity.MyMeme

/**
 * Uploads a meme image with its language and size, reporting progress in percent.
 */
class MemeGateway(
    private val repo: AuthRepository
) : UseCase<ApiResult<MyMeme>, MemeGateway.Params> {
    /**
     * with(params) lets the fields be named bare; the order must match uploadMeme's, since width
     * and height are both Int and a swap would still compile.
     */
    override suspend fun execute(params: Params) = with(params) {
        repo.uploadMeme(imageUrl, width, height, typeOfImageFile, language, progressListener)
    }

    data class Params(
        val imageUrl: String,
        val width: Int,
        val height: Int,
        val typeOfImageFile: String,
        val language: String,
        val progressListener: (Int) -> Unit
    ) : UseCase.UseCaseParams
}
