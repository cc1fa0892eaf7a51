package com.talvelor.app.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker.FinishEvent
import app.analytics.AnalyticsTracker.FinishState
import app.data.source.AppPreferences
import app.databinding.MemeViewBinding
import app.flowbinding.loadMemeFitWidth
import app.flowbinding.loadUrlWithKey
import app.flowbinding.setVisible
import app.ui.menu.MemeFeedListener
import com.airbnb.epoxy.VisibilityState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.ui.Orientation
import `fun`.tickle.app.R

/**
 * The full-screen meme card: the meme's image with its buttons panel, or one of the card's other
 * blocks (upload state, ad, rate the app, invite, next-dose loading). It reports the card's
 * events to the [MemeFeedListener] set through [setMemeViewCallback] and, as an observer of the
 * feed's lifecycle, ends the view of the focused meme when the screen pauses.
 */
class MemeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), LifecycleEventObserver {

    private val binding = MemeViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var meme: FeedItem? = null
    private var memeType: BottomTab = BottomTab.FEED
    private var sendState: MemeStatus = MemeStatus.NONE
    private var cardState: LoadState? = null
    private var feedLoadingState: com.talvelor.app.ui.feed.LoadState? = null
    private var callback: MemeFeedListener? = null
    private var orientation: Orientation = Orientation.VERTICAL
    private var zoomEnabled = true

    private var focused = false
    private var viewStartedAt = 0L
    private var manualRetries = 0

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val meme = meme ?: return false
            // A tap on the right half moves on to the next meme, on the left half back.
            callback?.onMemeIndexChanged(meme, if (e.x >= binding.touchArea.width / 2f) 1 else -1)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            val meme = meme ?: return false
            if (cardState != LoadState.CONTENT || !isLikeable()) return false
            playLikeAnimation()
            if (!meme.isLiked) {
                callback?.onMemeLikeChanged(meme, true)
                binding.buttonsPanel.onMemeLikedByDoubleTap(meme)
            }
            return true
        }
    })

    init {
        binding.touchArea.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
        binding.includeError.root.setOnClickListener { onErrorClick() }
        binding.includeEmptyDoseContainer.root.setOnClickListener { callback?.onFeedRefresh() }
        binding.sendProgressCancel.setOnClickListener { meme?.let { callback?.onUploadCancelled(it) } }
        binding.sendState.specialButton.setOnClickListener { onSendStateButtonClick() }
        binding.invite.root.setOnClickListener { callback?.onJoinChatClick() }
        binding.rta.continueBtn.setOnClickListener {
            meme?.let { callback?.onRatingGiven(it, binding.rta.ratingBar.rating) }
            // Below four stars the user is asked what to mend: the feedback form.
            if (binding.rta.ratingBar.rating < 4) callback?.onFeedbackRequested()
        }
        binding.rta.notNow.setOnClickListener {
            callback?.onRetryRequested()
            callback?.onRtaClosed()
        }
        showBlock(null)
    }

    fun setMemeViewCallback(callback: MemeFeedListener?) {
        this.callback = callback
    }

    fun setMemeType(type: BottomTab) {
        memeType = type
        val withButtons = isLikeable() || type == BottomTab.MY_MEME
        binding.buttonsPanel.setVisible(withButtons)
        binding.bottomGradient.setVisible(withButtons)
    }

    fun setZoomEnabled(enabled: Boolean) {
        zoomEnabled = enabled
    }

    fun hasMeme(): Boolean = meme != null

    /** Shows [meme]'s image; the card goes LOADING, then CONTENT or ERROR once the image is in. */
    fun bind(
        meme: FeedItem,
        orientation: Orientation,
        analytics: AnalyticsTracker? = null,
        preferences: AppPreferences? = null
    ) {
        if (this.meme != meme) {
            manualRetries = 0
        }
        this.meme = meme
        this.orientation = orientation
        showBlock(null)
        loadImage(meme)
    }

    fun setSendState(state: MemeStatus) {
        sendState = state
        // The indicator turns indeterminate only while hidden: a shown one refuses the switch, and a view the list
        // has taken off its parent still counts as shown while it is attached to the window.
        if (binding.stateView.visibility != VISIBLE || !binding.sendProgress.isAttachedToWindow) binding.sendProgress.isIndeterminate = true
        binding.stateView.setVisible(state == MemeStatus.UPLOADING)
        val reason = when (state) {
            MemeStatus.UPLOAD_ERROR -> R.string.meme_view_upload_failed
            MemeStatus.IN_REVIEW -> R.string.in_review
            MemeStatus.REJECTED -> R.string.rejected
            MemeStatus.SUSPENDED -> R.string.suspended
            else -> null
        }
        binding.sendState.root.setVisible(reason != null)
        if (reason != null) {
            binding.sendState.reasonText.setText(reason)
            val button = when (state) {
                MemeStatus.UPLOAD_ERROR -> R.string.retry
                MemeStatus.REJECTED, MemeStatus.SUSPENDED -> R.string.meme_view_why
                else -> null
            }
            binding.sendState.specialButton.setVisible(button != null)
            button?.let { binding.sendState.specialButton.setText(it) }
        }
        meme?.let { binding.buttonsPanel.onCardStateChanged(it, cardState, memeType, sendState, callback) }
    }

    fun setSendProgress(progress: Int) {
        // Determinate first: an indeterminate indicator would take the progress only at its cycle's end, and a view
        // taken off the window before then crashes the library's end callback.
        binding.sendProgress.isIndeterminate = false
        binding.sendProgress.setProgressCompat(progress, true)
    }

    /** Shows the ad view in the card, taking it from the card that showed it before. */
    fun attachAdBlock(adView: FrameLayout, meme: FeedItem) {
        this.meme = meme
        showBlock(binding.ad)
        (adView.parent as? ViewGroup)?.removeView(adView)
        binding.ad.removeAllViews()
        binding.ad.addView(adView)
    }

    /** The rate-the-app card. */
    fun bindRatingState(meme: FeedItem) {
        this.meme = meme
        binding.rta.ratingBar.rating = 0f
        showBlock(binding.rta.root)
    }

    /** The invite card, whose tap opens the join-chat menu. */
    fun bindRetryState(meme: FeedItem) {
        this.meme = meme
        showBlock(binding.invite.root)
    }

    /** The card after the last meme of a dose: loading the next one, its error, or no more memes. */
    fun setFeedLoadingState(state: com.talvelor.app.ui.feed.LoadState) {
        feedLoadingState = state
        when (state) {
            com.talvelor.app.ui.feed.LoadState.LOADING -> {
                showBlock(null)
                binding.loadingView.setVisible(true)
            }
            com.talvelor.app.ui.feed.LoadState.ERROR -> showBlock(binding.includeError.root)
            com.talvelor.app.ui.feed.LoadState.EMPTY -> showBlock(binding.includeEmptyDoseContainer.root)
            com.talvelor.app.ui.feed.LoadState.IDLE -> showBlock(null)
        }
        if (focused) callback?.onLoadingStateChanged(state)
    }

    /** Takes Epoxy's visibility events: the focused card is the one being viewed. */
    fun setVisibilityState(visibilityState: Int) {
        when (visibilityState) {
            VisibilityState.FOCUSED_VISIBLE -> if (!focused) {
                focused = true
                onFocused()
            }
            VisibilityState.UNFOCUSED_VISIBLE, VisibilityState.INVISIBLE -> if (focused) {
                focused = false
                finishView(FinishEvent.EVENT_SCROLL)
            }
        }
    }

    /** Clears the card before its holder is recycled. */
    fun resetMeme() {
        if (focused) {
            finishView(FinishEvent.EVENT_SCROLL)
            focused = false
        }
        // Through the application's request manager: a card of a destroyed activity is released too, and
        // Glide.with(this) refuses a destroyed activity.
        Glide.with(context.applicationContext).clear(binding.memeImageView)
        binding.memeImageView.setImageDrawable(null)
        binding.ad.removeAllViews()
        binding.buttonsPanel.onEmpty()
        showBlock(null)
        setSendState(MemeStatus.NONE)
        meme = null
        cardState = null
        feedLoadingState = null
        manualRetries = 0
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (!focused) return
        when (event) {
            Lifecycle.Event.ON_PAUSE -> finishView(FinishEvent.EVENT_EXIT)
            Lifecycle.Event.ON_RESUME -> viewStartedAt = SystemClock.elapsedRealtime()
            else -> Unit
        }
    }

    private fun isLikeable(): Boolean =
        memeType == BottomTab.FEED || memeType == BottomTab.GALLERY

    private fun onFocused() {
        viewStartedAt = SystemClock.elapsedRealtime()
        when (memeType) {
            BottomTab.RATE -> callback?.onRateTheAppShown()
            BottomTab.AD, BottomTab.INVITE -> callback?.onAdOrInviteShown()
            BottomTab.DOSE_LOADING -> feedLoadingState?.let { callback?.onLoadingStateChanged(it) }
            else -> meme?.let { meme -> cardState?.let { callback?.onCardStateUpdated(it, meme) } }
        }
    }

    /** Reports how long the focused meme was viewed and in which state the card was. */
    private fun finishView(event: FinishEvent) {
        val meme = meme ?: return
        if (!isLikeable() && memeType != BottomTab.MY_MEME) return
        val state = when (cardState) {
            LoadState.CONTENT -> FinishState.STATE_CONTENT
            LoadState.ERROR -> FinishState.STATE_FAIL
            else -> FinishState.STATE_SPINNER
        }
        callback?.onMemeFinished(meme, SystemClock.elapsedRealtime() - viewStartedAt, event, state, manualRetries)
    }

    private fun loadImage(meme: FeedItem) {
        binding.memeImageView.setMemeSize(
            meme.repostCount, meme.viewCount,
            orientation == Orientation.HORIZONTAL || !zoomEnabled
        )
        setCardState(LoadState.LOADING)
        Glide.with(this)
            .asDrawable()
            .loadMemeFitWidth(meme)
            .loadUrlWithKey(meme.imageUrl, meme.content.imageId)
            // By id: a like rebinds the same meme as a new copy, and Glide answers the equal request
            // through the first request's listener.
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
                ): Boolean {
                    if (this@MemeView.meme?.memeId == meme.memeId) setCardState(LoadState.ERROR)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?, model: Any?, target: Target<Drawable>?,
                    dataSource: DataSource?, isFirstResource: Boolean
                ): Boolean {
                    if (this@MemeView.meme?.memeId == meme.memeId) setCardState(LoadState.CONTENT)
                    return false
                }
            })
            .into(binding.memeImageView)
    }

    private fun setCardState(state: LoadState) {
        val meme = meme ?: return
        cardState = state
        binding.loadingView.setVisible(state == LoadState.LOADING)
        binding.includeError.root.setVisible(state == LoadState.ERROR)
        binding.buttonsPanel.onCardStateChanged(meme, state, memeType, sendState, callback)
        if (focused) callback?.onCardStateUpdated(state, meme)
    }

    private fun onErrorClick() {
        val meme = meme
        if (feedLoadingState == com.talvelor.app.ui.feed.LoadState.ERROR || meme == null) {
            callback?.onFeedRefresh()
        } else {
            manualRetries++
            loadImage(meme)
        }
    }

    private fun onSendStateButtonClick() {
        val meme = meme ?: return
        when (sendState) {
            MemeStatus.UPLOAD_ERROR -> callback?.onUploadRetryClicked(meme)
            MemeStatus.REJECTED, MemeStatus.SUSPENDED -> callback?.onStatusReasonClicked(meme)
            else -> Unit
        }
    }

    private fun playLikeAnimation() {
        binding.likeAnimationView.run {
            animate().cancel()
            alpha = 1f
            setVisible(true)
            animate().alpha(0f).setStartDelay(300).setDuration(300)
                .withEndAction { setVisible(false) }
                .start()
        }
    }

    /** Shows one of the card's blocks over the image (null: none). */
    private fun showBlock(block: View?) {
        listOf(
            binding.ad, binding.rta.root, binding.invite.root,
            binding.includeError.root, binding.includeEmptyDoseContainer.root
        ).forEach { it.setVisible(it === block) }
        binding.loadingView.setVisible(false)
    }
}
