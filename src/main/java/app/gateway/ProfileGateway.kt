package app.gateway

import app.data.api.ApiResult
import app.domain.AuthRepository
import com.talvelor.app.domain.entity.MyMeme

/**
 * Uploads a picture file as a new meme of the user, reporting the upload progress in percent.
 */
class ProfileGateway(private val repo: AuthRepository) {
    suspend operator fun invoke(
        filePath: String,
        width: Int,
        height: Int,
        extension: String,
        language: String,
        onProgress: (Int) -> Unit
    ): ApiResult<MyMeme> = repo.uploadMeme(filePath, width, height, extension, language, onProgress)
}
