/*
 * Uploads an image file as a multipart form with its language and size, and returns the created
 * meme as an ApiResult. The image part streams through ProgressRequestBody, which reports progress
 * to the caller's callback through UploadProgressListener. Each response is logged to analytics
 * with the file length and whether it succeeded. A failed response, a missing body or any
 * exception becomes an ApiError with a fixed message.
 */
package app.data.source

import app.data.api.ApiResult
import app.upload.ProgressRequestBody
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talvelor.app.domain.entity.MyMeme
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody

internal class UploadMemeContinuation(
    private val filePath: String,
    private val language: String,
    private val width: Int,
    private val height: Int,
    private val extension: String,
    private val repository: MemesRepository,
    private val onProgress: (progress: Int) -> Unit,
) {
    suspend operator fun invoke(): ApiResult<MyMeme> {
        return try {
            val file = File(filePath)

            val formBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("language", language)
                .addFormDataPart("width", width.toString())
                .addFormDataPart("height", height.toString())
                .addFormDataPart("image", "image.$extension", ProgressRequestBody("image/$extension".toMediaType(), file, UploadProgressListener(onProgress)))
                .build()
            val response = repository.api.uploadMeme(formBody)
            // Logging happens before the success check, so failed uploads are also recorded.
            repository.analytics.logUpload(file.length(), width, height, language, response.isSuccessful)
            if (!response.isSuccessful) {
                repository.getApiError(response)
                return ApiResult.ApiError("Failed to upload meme")
            }
            val meme = response.body() ?: return ApiResult.ApiError("Failed to parse MyMeme model")
            // The returned meme gets its internalId set to the server's memeId.
            ApiResult.ApiSuccess(meme.copy(internalId = meme.memeId))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            ApiResult.ApiError("Failed to upload meme")
        }
    }
}
