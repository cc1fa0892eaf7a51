/*
 * Binds the user's own meme with its send state and follows upload progress. For UPLOADING with a
 * local task id, bindMeme observes that WorkManager job without a lifecycle and forwards its
 * progress to the base class's memeView. In every other case, and on unbind, the observer is
 * detached.
 */
package app.feed.meme

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.talvelor.app.domain.entity.MyMeme
import com.talvelor.app.ui.feed.meme_model.MemeHolder
import com.talvelor.app.ui.view.MemeStatus
import java.util.UUID

abstract class UploadingMemeModel : BaseMemeModel() {

    lateinit var myMeme: MyMeme

    lateinit var memeViewSendState: MemeStatus

    /**
     * Kept so the exact LiveData being observed can be detached later; null while nothing is
     * observed.
     */
    private var uploadLiveData: LiveData<WorkInfo>? = null

    private val uploadObserver = Observer<WorkInfo> {
        onUploadProgress(it)
    }

    private fun onUploadProgress(workInfo: WorkInfo) {
        // A missing progress key reads as 0; memeView is null after unbind, so late updates are
        // dropped.
        memeView?.setSendProgress(workInfo.progress.getInt("progress", 0))
    }

    override fun unbind(holder: MemeHolder) {
        uploadLiveData?.removeObserver(uploadObserver)
        uploadLiveData = null
        super.unbind(holder)
    }

    override fun bindMeme(holder: MemeHolder) {
        holder.memeView.bind(
            myMeme, feedOrientation,
            callbacks.analytics, callbacks.preferences
        )
        holder.memeView.setSendState(memeViewSendState)
        if (memeViewSendState == MemeStatus.UPLOADING) {
            myMeme.localTaskId?.run {
                // Throws IllegalArgumentException if the stored id is not a valid UUID string.
                val uuid = UUID.fromString(this)
                val workLiveData = WorkManager.getInstance(holder.view.context)
                    .getWorkInfoByIdLiveData(uuid).apply { observeForever(uploadObserver) }
                uploadLiveData = workLiveData
            } ?: run {
                uploadLiveData?.removeObserver(uploadObserver)
                uploadLiveData = null
            }
        } else {
            uploadLiveData?.removeObserver(uploadObserver)
            uploadLiveData = null
        }
    }
}
