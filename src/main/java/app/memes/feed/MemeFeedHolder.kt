/*
 * View holder for one feed cell that shows the meme image, a status overlay, a likes label and,
 * while uploading, a progress indicator driven by WorkManager. The owning model calls setMeme
 * before updateStatus, because the status logic reads the stored meme's localTaskId. For
 * UPLOADING, the holder observes the task's WorkInfo LiveData with observeForever. An attach-state
 * listener drops that observer and adds it again as the view leaves and rejoins a window. Every
 * other status, and a missing task id, clears the subscription.
 */
package app.memes.feed

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.flowbinding.getThemeColor
import app.flowbinding.setIndicatorVisible
import app.flowbinding.setVisible
import provider.MemeImageProvider
import app.upload.BaseEpoxyHolder
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.domain.entity.MyMeme
import com.talvelor.app.ui.view.MemeStatus
import `fun`.tickle.app.R
import java.util.UUID

class MemeFeedHolder : BaseEpoxyHolder(), MemeImageProvider {

    val memeImageView by bind<ImageView>(R.id.imageView)
    val stateView by bind<FrameLayout>(R.id.stateView)
    val state by bind<TextView>(R.id.state)
    val likes by bind<TextView>(R.id.likes)
    val likesContainer by bind<View>(R.id.likesContainer)
    val sendProgress by bind<CircularProgressIndicator>(R.id.sendProgress)
    val shimmer by bind<ShimmerFrameLayout>(R.id.imageShimmer)

    /**
     * Exposes only the single image view to MemeImageProvider callers.
     */
    override val memeImageViews by lazy { listOf(memeImageView) }

    private var meme: MyMeme? = null
    /**
     * Holds the task progress stream currently followed, or null when the cell is not uploading or
     * has no task id. It is kept so it can be unsubscribed on rebind and detach.
     */
    private var workInfoLiveData: LiveData<WorkInfo>? = null

    /**
     * One observer instance is reused, so removeObserver on the old LiveData detaches exactly what
     * observeForever added.
     */
    private val workInfoObserver = Observer<WorkInfo>(::onWorkInfoChanged)

    /**
     * Follows the task only while the item view is attached to a window.
     */
    private val attachStateListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            workInfoLiveData?.observeForever(workInfoObserver)
        }

        override fun onViewDetachedFromWindow(v: View) {
            workInfoLiveData?.removeObserver(workInfoObserver)
        }
    }

    fun stopShimmer() {
        shimmer.hideShimmer()
    }

    fun startShimmer() {
        shimmer.showShimmer(true)
    }

    fun setLikes(meme: FeedItem) {
        likes.text = meme.likesLabel
    }

    fun setMeme(meme: MyMeme?) {
        this.meme = meme
    }

    @SuppressLint("SetTextI18n")
    fun updateStatus(status: MemeStatus?) {
        // The overlay shows for the four moderation or failure statuses. LIVE shows likes instead,
        // and null or UPLOADING shows neither.
        stateView.setVisible(
            status == MemeStatus.IN_REVIEW
                    || status == MemeStatus.REJECTED
                    || status == MemeStatus.UPLOAD_ERROR
                    || status == MemeStatus.SUSPENDED
        )
        likesContainer.setVisible(status == MemeStatus.LIVE)

        sendProgress.setIndicatorVisible(status == MemeStatus.UPLOADING)
        if (status == MemeStatus.UPLOADING) {
            val localTaskId = meme?.localTaskId
            if (meme != null && localTaskId != null) {
                // Drop the previous task's observer first so a recycled cell does not keep
                // receiving progress from another meme's upload.
                workInfoLiveData?.removeObserver(workInfoObserver)
                // Throws IllegalArgumentException if localTaskId is not a valid UUID string.
                val uuid = UUID.fromString(localTaskId)
                workInfoLiveData = WorkManager.getInstance(view.context).getWorkInfoByIdLiveData(uuid).also {
                    it.observeForever(workInfoObserver)
                }
                // Removing before adding keeps a single attach listener on the view across
                // repeated binds.
                view.removeOnAttachStateChangeListener(attachStateListener)
                view.addOnAttachStateChangeListener(attachStateListener)
            } else {
                workInfoLiveData?.removeObserver(workInfoObserver)
                workInfoLiveData = null
            }
        } else {
            workInfoLiveData?.removeObserver(workInfoObserver)
            workInfoLiveData = null
        }

        val stateLabel = this.state
        // LIVE, UPLOADING and null fall through to else and leave the label untouched, since its
        // overlay is hidden for them. Only SUSPENDED uses the attention text color.
        when (status) {
            MemeStatus.UPLOAD_ERROR -> {
                stateLabel.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.ic_state_rejected,
                    0,
                    0
                )
                state.text = view.context.getString(R.string.upload_failure)
                view.context.getThemeColor(R.attr.kekTextColorWhite).also(stateLabel::setTextColor)
            }
            MemeStatus.REJECTED -> {
                stateLabel.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.ic_state_rejected,
                    0,
                    0
                )
                stateLabel.text = view.context.getString(R.string.rejected)
                view.context.getThemeColor(R.attr.kekTextColorWhite).also(stateLabel::setTextColor)
            }
            MemeStatus.IN_REVIEW -> {
                stateLabel.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.ic_state_in_review,
                    0,
                    0
                )
                state.text = view.context.getString(R.string.in_review)
                view.context.getThemeColor(R.attr.kekTextColorWhite).also(stateLabel::setTextColor)
            }
            MemeStatus.SUSPENDED -> {
                stateLabel.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.ic_state_suspended,
                    0,
                    0
                )
                state.text = view.context.getString(R.string.suspended)
                view.context.getThemeColor(R.attr.kekTextColorAttention).also(stateLabel::setTextColor)
            }
            else -> Unit
        }
    }

    private fun onWorkInfoChanged(workInfo: WorkInfo) {
        // Only the first update switches the indicator: it is hidden, made determinate and shown
        // again. Later updates skip this because isIndeterminate is then false.
        if (sendProgress.isIndeterminate) {
            sendProgress.hide()
            sendProgress.isIndeterminate = false
            sendProgress.show()
        }
        // Reads the worker's reported progress under the key "progress" and falls back to 0 when
        // it is absent. For example, a task that has not published progress yet shows 0.
        val progress = workInfo.progress.getInt("progress", 0)
        sendProgress.setProgressCompat(progress, true)
    }
}
