/*
 * Uploads one locally stored meme in the background with WorkManager. The companion builds
 * requests that carry the meme's local id and are tagged with it, and cancels earlier work with
 * that tag first. doWork loads the meme, marks it UPLOADING, shows a foreground notification and
 * uploads through MemeUploader, while ProgressReporter publishes progress as work data. On success
 * it deletes the local image and saves the server copy with the local id and tag. Any other result
 * marks the meme UPLOAD_ERROR and asks WorkManager to retry with linear backoff.
 */
package com.talvelor.app.ui.sendmeme

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.meme.MemeUploader
import app.data.api.ApiResult
import util.failureResult
import com.talvelor.app.ui.view.MemeStatus
import `fun`.tickle.app.R
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The MemeUploader is a constructor argument, so WorkManager needs a WorkerFactory that supplies
 * it; the default factory only knows the two-argument worker constructor.
 */
class SendMemeWorker(
    context: Context,
    private val workerParams: WorkerParameters,
    private val interactor: MemeUploader
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // A missing input id or an unknown local meme ends the work through failureResult, not
        // through the retry path used for failed uploads.
        val myMemeId = inputData.getString(ARG_MY_MEME_ID) ?: return failureResult(this, 0)
        val myMeme = interactor.getLocalMeme(myMemeId) ?: return failureResult(this, 0)

        // The file type is passed to the upload, so a meme without one is turned away before its
        // state changes.
        if (myMeme.localTypeOfImageFile == null) return failureResult(this, 0)

        // Set UPLOADING state while uploading meme
        updateMemeState(myMemeId, MemeStatus.UPLOADING)

        // Mark the Worker as important
        setForeground(createForegroundInfo())

        // Runs only after the state is UPLOADING and the worker is in the foreground. Width and
        // height come from the large image dimension, and each progress callback goes to
        // ProgressReporter.
        val uploadResult = interactor.uploadMeme(
            imageUrl = myMeme.imageUrl,
            width = myMeme.content.largeImageDimension.width,
            height = myMeme.content.largeImageDimension.height,
            typeOfImageFile = myMeme.localTypeOfImageFile,
            language = myMeme.localLanguage!!,
            progressListener = ProgressReporter(this)
        )

        // Only ApiSuccess counts as done; every other ApiResult falls through to the error state
        // and a retry.
        if (uploadResult is ApiResult.ApiSuccess) {
            // Delete local image file
            File(myMeme.imageUrl).delete()
            var mediaUploadedMemes = uploadResult.data
            // Keep the local id and tag on the uploaded meme
            mediaUploadedMemes = mediaUploadedMemes.copy(
                internalId = myMeme.internalId,
                localTag = myMeme.localTag
            )
            interactor.saveMeme(mediaUploadedMemes)
            return Result.success()
        }

        // Set state to ERROR
        updateMemeState(myMemeId, MemeStatus.UPLOAD_ERROR)
        // With the backoff set when the request is built (LINEAR, 30 seconds), retries wait about
        // 30, 60 and then 90 seconds, growing by 30 seconds per attempt.
        return Result.retry()
    }

    /**
     * Called on each run. Recreating a channel that already exists only updates its name, so
     * repeated calls leave one channel.
     */
    private fun createNotificationChannel() {
        val name = applicationContext.getString(R.string.notification_channel_send_meme_name)
        val channel =
            NotificationChannel(SEND_MEME_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT)
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    private fun createForegroundInfo(): ForegroundInfo {
        val title = applicationContext.getString(R.string.notification_send_meme_title)
        // Notification channels exist only from Android O on; older versions ignore the channel id
        // given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }
        // The bar is indeterminate (0, 0, true) because real upload progress is published as work
        // data, not to this notification. Ongoing keeps the user from swiping it away, and
        // only-alert-once stops repeat sounds.
        val notification = NotificationCompat.Builder(applicationContext, SEND_MEME_CHANNEL_ID)
            .setContentTitle(title)
            .setTicker(title)
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setProgress(0, 0, true)
            .build()
        return ForegroundInfo(notificationId, notification)
    }

    /**
     * Adapts the worker to the (Int) -> Unit listener that uploadMeme takes. Each call stores the
     * value under PROGRESS, where observers of the work's WorkInfo can read it.
     */
    private class ProgressReporter(private val worker: SendMemeWorker) : (Int) -> Unit {
        fun reportProgress(progress: Int) {
            val data = Data.Builder()
                .putInt(PROGRESS, progress)
                .build()
            // Not awaited, so storing progress does not hold up the upload.
            worker.setProgressAsync(data)
        }

        override fun invoke(progress: Int) {
            reportProgress(progress)
        }
    }

    /**
     * Reloads the meme so the copy starts from its latest stored state. If the meme or its state
     * is missing, null is passed on as the new state. The worker's request id goes along with it.
     */
    private suspend fun updateMemeState(myMemeId: String, status: MemeStatus) {
        val myMeme = interactor.getLocalMeme(myMemeId)
        val newState = myMeme?.state?.copy(state = status)
        interactor.updateMemeState(myMemeId, workerParams.id.toString(), newState)
    }

    companion object {
        private const val ARG_IS_NEW_REQUEST = "is_new_request"
        private const val ARG_MY_MEME_ID = "id"
        private const val PROGRESS = "progress"
        private const val notificationId : Int = 12400
        const val SEND_MEME_CHANNEL_ID = "SEND_MEME_CHANNEL"

        /**
         * Cancels queued or running work tagged with this meme id, then returns a request with
         * that same tag, so a later enqueue of it replaces earlier uploads of this meme.
         */
        fun enqueueNewRequest(context: Context, myMemeId: String): OneTimeWorkRequest {
            WorkManager.getInstance(context).cancelAllWorkByTag(myMemeId)
            return OneTimeWorkRequest.Builder(SendMemeWorker::class.java)
                .setInputData(
                    Data.Builder()
                        .putString(ARG_MY_MEME_ID, myMemeId)
                        .putBoolean(ARG_IS_NEW_REQUEST, true)
                        .build()
                )
                .addTag(myMemeId)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS)
                .build()
        }

        /**
         * Opens the system share sheet for the uploaded meme, identified by its server id.
         */
        fun shareMeme(context: Context, memeId: String) {
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, memeId)
            // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity, for example the
            // application context.
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        /**
         * Builds the same request as enqueueNewRequest, with is_new_request set to false, and
         * enqueues it right away after cancelling earlier work for this meme.
         */
        fun enqueueExistingRequest(context: Context, myMemeId: String) {
            WorkManager.getInstance(context).cancelAllWorkByTag(myMemeId)
            val workRequest = OneTimeWorkRequest.Builder(SendMemeWorker::class.java)
                .setInputData(
                    Data.Builder()
                        .putString(ARG_MY_MEME_ID, myMemeId)
                        .putBoolean(ARG_IS_NEW_REQUEST, false)
                        .build()
                )
                .addTag(myMemeId)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS)
                .build()
            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }
}
