/*
 * Turns a picture picked from the device into a prepared upload file and then drives its upload
 * through a WorkManager request. setImageUri reads the image's bounds and picks a sample size,
 * decodes and rotates it by its EXIF tag, writes it to the cache and sets the state to
 * Success.Pending. uploadMeme stores a local MyMeme row, enqueues the work and moves to
 * Success.Queued. Two forever-observers follow the stored row for status and the work info for
 * progress. Every state change is also written to SavedStateHandle, so init can restore a queued
 * upload and observe it again.
 */
package com.talvelor.app.ui.sendmeme

import app.analytics.AnalyticsTracker
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.data.source.AppPreferences
import app.data.source.AuthManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talvelor.app.domain.entity.Language
import com.talvelor.app.domain.entity.MyMeme
import com.talvelor.app.ui.view.MemeStatus.IN_REVIEW
import com.talvelor.app.ui.view.MemeStatus.PENDING
import com.talvelor.app.ui.view.MemeStatus.UPLOADING
import com.talvelor.app.ui.view.MemeStatus.UPLOAD_ERROR
import app.meme.MemeInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.upload.DevicePictureLoader
import app.upload.PhotoItem
import app.profile.UserProfile
import upload.MemeUploadState
import upload.MemeUploadState.Idle
import upload.MemeUploadState.Success
import upload.PendingUploadData
import java.io.File
import java.util.Locale
import java.util.UUID

class SendMemeViewModel(
    private val appContext: Context,
    private val savedStateHandle: SavedStateHandle,
    private val analytics: AnalyticsTracker,
    private val authManager: AuthManager,
    prefs: AppPreferences,
    private val memeInteractor: MemeInteractor
) : ViewModel() {

    val userProfileData: LiveData<UserProfile?> = authManager.userLiveData

    /**
     * Changed only through setState, so the value in SavedStateHandle under "state" always matches
     * it.
     */
    private val state = MutableLiveData<MemeUploadState>()
    val stateData: LiveData<MemeUploadState> = state

    private val language = MutableLiveData<Language>()
    val languageData: LiveData<Language> = language

    private val progress = MutableLiveData(0)
    val progressData: LiveData<Int> = progress

    private val pictures = MutableLiveData<List<PhotoItem>>(emptyList())
    val picturesData: LiveData<List<PhotoItem>> = pictures

    /**
     * Kept so the forever-observers can be detached again in clearUploadState and onCleared;
     * observeForever has no lifecycle to end it.
     */
    private var uploadWorkData: LiveData<WorkInfo>? = null
    private var uploadingMemeData: LiveData<MyMeme?>? = null

    /**
     * Held as fields so removeObserver gets the same instance that was registered.
     */
    private val onUploadingMemeChangedObserver =
        Observer<MyMeme?> { uploadingMeme -> onUploadingMemeChanged(uploadingMeme) }
    private val onWorkInfoChanged = Observer<WorkInfo?> { info -> onWorkInfoChanged(info) }

    init {
        state.value = savedStateHandle.get<MemeUploadState>("state") ?: Idle
        // With no saved language, the first feed language of the current profile is used, which is
        // null while no profile is loaded.
        language.value = savedStateHandle.get<Language>("language")
            ?: userProfileData.value?.feedLanguages?.firstOrNull()
        // Does nothing unless the restored state is Success.Queued, so only a restored in-flight
        // upload is observed again.
        observeUploadWork()
        (state.value as? Success.Queued)?.let { queued ->
            viewModelScope.launch { observeUploadingMeme(queued.pendingUploadData.id) }
        }
    }

    fun requestDevicePictures() {
        viewModelScope.launch(Dispatchers.IO) {
            // A null result leaves the previous picture list unchanged.
            val pictures = DevicePictureLoader.loadPictures(appContext) ?: return@launch
            withContext(Dispatchers.Main) {
                this@SendMemeViewModel.pictures.value = pictures
            }
        }
    }

    fun clearUploadState() {
        setState(Idle)
        stopObservingUploadWork()
        stopObservingUploadingMeme()
    }

    fun shareUploadedMeme() {
        val meme = uploadingMemeData?.value ?: return

        SendMemeWorker.shareMeme(appContext, meme.memeId)
    }

    fun setImageUri(context: Context, imageUri: Uri) {
        // Any earlier upload state and its observers are dropped before the new image is read.
        clearUploadState()
        viewModelScope.launch(Dispatchers.IO) {
            val fileDescriptor = try {
                context.contentResolver?.openFileDescriptor(imageUri, "r")
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            } ?: return@launch onSelectFailed()

            val bitmapOptions = BitmapFactory.Options()
            // The first decode only fills outWidth and outHeight, with no pixels allocated, to
            // choose the sample size.
            bitmapOptions.inJustDecodeBounds = true
            BitmapFactory.decodeFileDescriptor(fileDescriptor.fileDescriptor, null, bitmapOptions)
            // For a 4000x3000 photo, calculateSampleSize returns 4, so the decode is about
            // 1000x750.
            bitmapOptions.inSampleSize =
                calculateSampleSize(bitmapOptions, 1920)
            bitmapOptions.inJustDecodeBounds = false
            // The bitmap from this decode is not kept; the call sets outMimeType and the sampled
            // outWidth and outHeight.
            BitmapFactory.decodeFileDescriptor(fileDescriptor.fileDescriptor, null, bitmapOptions)
            fileDescriptor.close()

            // A null MIME type means the decoder could not identify the image.
            val mimeType = bitmapOptions.outMimeType ?: return@launch onSelectFailed()

            val format: Bitmap.CompressFormat
            // Any MIME type containing "png" is saved as PNG; everything else, such as image/webp,
            // is re-encoded as JPEG.
            val extension = if (mimeType.lowercase(Locale.US).contains("png")) {
                format = Bitmap.CompressFormat.PNG
                "png"
            } else {
                format = Bitmap.CompressFormat.JPEG
                "jpeg"
            }

            val timeStamp = System.currentTimeMillis()
            val newFile =
                File("${context.cacheDir}/sendMeme/$timeStamp.$extension").apply {
                    parentFile?.mkdirs()
                }

            // This also swaps bitmapOptions.outWidth and outHeight for 90 or 270 degree turns, and
            // PendingUploadData below reads those values.
            val rotatedBitmap = openRotatedBitmap(imageUri, bitmapOptions) ?: return@launch onSelectFailed()

            // Quality 100 applies to JPEG; PNG is lossless and ignores it.
            newFile.outputStream().use { rotatedBitmap.compress(format, 100, it) }

            // 10 MB upload limit
            if (newFile.length() > 10485760L) {
                analytics.onImageTooBig("image_too_big: ${newFile.length()}")
                // The oversized file is removed so it does not stay in the cache.
                newFile.delete()
                withContext(Dispatchers.Main) {
                    setState(MemeUploadState.FileTooLarge)
                }
                return@launch
            }

            val pendingUploadData = PendingUploadData(
                width = bitmapOptions.outWidth,
                height = bitmapOptions.outHeight,
                format = extension,
                path = newFile.absolutePath,
                timeMs = System.currentTimeMillis(),
                id = "local_${UUID.randomUUID()}"
            )

            withContext(Dispatchers.Main) {
                analytics.onImageSelected()
                setState(Success.Pending(pendingUploadData))
            }
        }
    }

    private suspend fun onSelectFailed() = withContext(Dispatchers.Main) {
        // Returns Unit, so callers can end their coroutine with return@launch onSelectFailed().
        setState(MemeUploadState.Failure(`fun`.tickle.app.R.string.send_meme_select_failure))
    }

    fun setLanguage(newValue: Language) {
        // Saved first so the language survives process death as well as being shown.
        savedStateHandle["language"] = newValue
        language.value = newValue
    }

    fun uploadMeme() {
        viewModelScope.launch {
            // Runs for any Success subtype; Idle, Failure and FileTooLarge are ignored.
            val success = state.value as? Success ?: return@launch
            analytics.onSendMemeButtonClicked()

            val pendingImageUploadData = success.pendingUploadData
            val localMemeId = pendingImageUploadData.id
            // The row is observed before it is saved, so its first status is delivered too.
            observeUploadingMeme(localMemeId)
            val request = SendMemeWorker.enqueueNewRequest(appContext, localMemeId)
            val pendingMeme =
                MyMeme.createLocal(
                    localMemeId,
                    success.pendingUploadData.path,
                    success.pendingUploadData.width,
                    success.pendingUploadData.height,
                    success.pendingUploadData.timeMs,
                    language.value?.tag,
                    request.id,
                    localMemeId,
                    success.pendingUploadData.format,
                    PENDING,
                    isLocal = true
                )
            // The row, which carries the request id, is stored before the request is enqueued.
            memeInteractor.saveMeme(pendingMeme)
            WorkManager.getInstance(appContext).enqueue(request)
            // The state must be Queued before observeUploadWork, which returns early for any other
            // state.
            setState(Success.Queued(request.id, success.pendingUploadData))
            observeUploadWork()
        }
    }

    override fun onCleared() {
        // Detaches both forever-observers; without this they would keep the ViewModel reachable.
        super.onCleared()
        stopObservingUploadWork()
        stopObservingUploadingMeme()
    }

    private fun onUploadingMemeChanged(meme: MyMeme?) {
        meme ?: return
        val success = state.value as? Success ?: return
        // PENDING and UPLOADING rebuild Queued from localTaskId, which must parse as a UUID;
        // UPLOAD_ERROR maps to Processing and IN_REVIEW to UploadCompletedState. Other statuses
        // leave the state alone.
        when (meme.state?.state) {
            UPLOADING, PENDING -> setState(
                Success.Queued(UUID.fromString(meme.localTaskId), success.pendingUploadData)
            )

            UPLOAD_ERROR -> {
                analytics.onSendMemeResult(success = false, failReason = "generic_error")
                setState(Success.Processing(success.pendingUploadData))
            }

            IN_REVIEW -> {
                analytics.onSendMemeResult(success = true)
                setState(Success.UploadCompletedState(success.pendingUploadData))
            }

            else -> {
                // ignore
            }
        }
    }

    private fun onWorkInfoChanged(workInfo: WorkInfo?) {
        workInfo ?: return
        when (workInfo.state) {
            WorkInfo.State.RUNNING -> {
                // Reads the "progress" value reported by the worker, defaulting to 0; other work
                // states leave the last progress value in place.
                progress.value = workInfo.progress.getInt("progress", 0)
            }

            else -> {
                // ignore
            }
        }
    }

    private suspend fun observeUploadingMeme(localMemeId: String) {
        // Suspends for the interactor lookup and keeps the returned LiveData so the observer can
        // be removed later.
        uploadingMemeData = memeInteractor.observeMemeById(localMemeId)
            .apply { observeForever(onUploadingMemeChangedObserver) }
    }

    private fun stopObservingUploadingMeme() {
        uploadingMemeData?.removeObserver(onUploadingMemeChangedObserver)
        uploadingMemeData = null
    }

    private fun setState(newState: MemeUploadState) {
        savedStateHandle["state"] = newState
        state.value = newState
    }

    private fun observeUploadWork() {
        // Returns without observing unless the state is Success.Queued, since only that state
        // carries a workId.
        val uploadSuccess = state.value as? Success.Queued ?: return
        val info = WorkManager.getInstance(appContext).getWorkInfoByIdLiveData(uploadSuccess.workId)
        info.observeForever(onWorkInfoChanged)
        uploadWorkData = info
    }

    private fun stopObservingUploadWork() {
        uploadWorkData?.removeObserver(onWorkInfoChanged)
        uploadWorkData = null
    }

    fun cancelUploadingMeme() {
        // Needs a loaded row; with none observed, or no value yet, the call does nothing.
        val meme = uploadingMemeData?.value ?: return
        uploadingMemeData?.removeObserver(onUploadingMemeChangedObserver)
        // Work is cancelled by the meme's localTag, and the row is then deleted on the IO
        // dispatcher.
        meme.localTag?.let { WorkManager.getInstance(appContext).cancelAllWorkByTag(it) }
        viewModelScope.launch(Dispatchers.IO) {
            memeInteractor.deleteMeme(meme)
        }
        // Returns to Pending with the same prepared file, so the picture can be sent again without
        // selecting it again.
        this.state.value?.let { setState(Success.Pending((it as Success).pendingUploadData)) }
    }

    /**
     * Returns the smallest power of two that brings both sides to maxWidthHeight or less, for
     * example 1 for 1920x1080 and 2 for 3000x2000.
     */
    private fun calculateSampleSize(bitmapOptions: BitmapFactory.Options, maxWidthHeight: Int): Int {
        val (height: Int, width: Int) = bitmapOptions.outHeight to bitmapOptions.outWidth
        var inSampleSize = 1

        if (height > maxWidthHeight || width > maxWidthHeight) {
            while (height / inSampleSize > maxWidthHeight
                || width / inSampleSize > maxWidthHeight
            ) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * The stream is opened twice: the first one is consumed by ExifInterface and closed, and the
     * second one is decoded with the prepared options. Flip and transpose orientations fall
     * through to 0 degrees.
     */
    private fun openRotatedBitmap(imageUri: Uri, bitmapOptions: BitmapFactory.Options): Bitmap? {
        val inputStream = appContext.contentResolver.openInputStream(imageUri) ?: run {
            return null
        }
        val exif = inputStream.use { ExifInterface(it) }

        val angle = when (exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_UNDEFINED
        )) {
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
        val bitmap = rotateBitmap(
            appContext.contentResolver.openInputStream(imageUri).use {
                BitmapFactory.decodeStream(
                    it,
                    null,
                    bitmapOptions
                )
            }, angle
        )
        // if picture rotated for 90 or 270 degrees, swap width and height
        if (angle % 180 != 0f) {
            // Changes the caller's options object, so the stored width and height describe the
            // rotated image.
            val w = bitmapOptions.outHeight
            val h = bitmapOptions.outWidth
            bitmapOptions.outWidth = w
            bitmapOptions.outHeight = h
        }
        return bitmap
    }

    private fun rotateBitmap(bitmap: Bitmap?, angle: Float): Bitmap? {
        // A failed decode passes through as null, which setImageUri reports as a selection
        // failure.
        if (bitmap == null) return null
        val matrix = Matrix()
        matrix.postRotate(angle)
        // The filter flag smooths pixels; for 0 degrees the matrix is the identity.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
