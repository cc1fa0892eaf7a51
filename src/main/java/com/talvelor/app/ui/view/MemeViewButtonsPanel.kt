/*
 * Shows the action buttons under a meme card (like/unlike, like count, share, options, delete) and
 * sets which of them are visible and enabled for the card's load state, tab and upload status. A
 * MemeCardListener caller pushes state in through onCardStateChanged, which resets the panel,
 * stores the meme, tab, status and listener, and then sends the load state to onMemeLoading,
 * onMemeLoaded or onMemeLoadFailed. Those handlers and the share callback check through
 * runIfSameMeme that the meme is still the bound one. Button clicks read the stored meme and
 * forward it to the stored MemeFeedListener, then redraw the like state.
 */
package com.talvelor.app.ui.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.talvelor.app.domain.entity.FeedItem
import app.databinding.MemeViewButtonsPanelBinding
import app.flowbinding.addEndAction
import app.flowbinding.cancelAndClearListeners
import app.flowbinding.setChildrenEnabled
import app.flowbinding.setRootVisible
import app.flowbinding.setVisible
import app.ui.menu.BottomSheetMenuItem
import app.ui.menu.MemeCardListener
import app.ui.menu.MemeFeedListener
import java.text.DecimalFormat
import `fun`.tickle.app.R

@SuppressLint("RestrictedApi")
class MemeViewButtonsPanel : FrameLayout, MemeCardListener {

    private val binding: MemeViewButtonsPanelBinding

    /**
     * The bound meme; every click handler returns early while it is null, so the panel is inert
     * after resetViews.
     */
    private var meme: FeedItem? = null
    private var panelType: BottomTab? = null
    private var uploadStatus: MemeStatus? = null
    /**
     * The load state last applied, used to skip repeated handling of the same state; resetViews
     * sets it to null so the next state is always applied.
     */
    private var contentState: LoadState? = null
    /**
     * The running like animation, kept so the next like or unlike redraw can cancel it before
     * changing visibility.
     */
    private var animatorSet: AnimatorSet? = null
    private var actions: MemeFeedListener? = null

    /**
     * Inflates the layout with attachToRoot true, so the binding's views become children of this
     * FrameLayout, then routes each button click to a private handler.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        binding = MemeViewButtonsPanelBinding.inflate(inflater, this, true)

        binding.shareBtn.setOnClickListener { onShareClick() }
        binding.likeBtn.setOnClickListener { onLikeClick() }
        binding.unlikeBtn.setOnClickListener { onUnlikeClick() }
        binding.deleteBtn.setOnClickListener { onDeleteClick() }
        binding.optionsBtn.setOnClickListener { onOptionsClick() }
    }

    /**
     * Clears the stored data first and then restores the default view state, so every bind starts
     * from the same baseline.
     */
    private fun resetViews() {
        resetMemeData()
        resetViewState()
    }

    private fun resetMemeData() {
        meme = null
        contentState = null
        actions = null
        uploadStatus = null
        panelType = null
    }

    /**
     * Sets the baseline for every bind: all buttons visible except delete, every child disabled
     * until a load state enables them, and share shown with its progress hidden. The likes text is
     * set to a fixed string that bindLikes later replaces.
     */
    private fun resetViewState() {
        with(binding) {
            buttonsContainer.run {
                setVisible(true)
                setChildrenEnabled(false)
            }
            likesTextView.run {
                text = "99,999"
                setVisible(true)
            }
            likeBtn.setVisible(true)
            unlikeBtn.setVisible(true)
            optionsBtn.setVisible(true)
            deleteBtn.setVisible(false)
            shareBtn.visibility = View.VISIBLE
            shareProgress.visibility = View.INVISIBLE
        }
    }

    /**
     * likeBtnEnabled applies to both likeBtn and unlikeBtn, since only one of them is visible at a
     * time; buttonsContainer itself is left unchanged.
     */
    private fun setButtonsEnabled(
        likeBtnEnabled: Boolean,
        likesTextEnabled: Boolean,
        shareBtnEnabled: Boolean,
        optionsBtnEnabled: Boolean,
        deleteBtnEnabled: Boolean
    ) {
        binding.run {
            optionsBtn.isEnabled = optionsBtnEnabled
            shareBtn.isEnabled = shareBtnEnabled
            likesTextView.isEnabled = likesTextEnabled
            deleteBtn.isEnabled = deleteBtnEnabled
            likeBtn.isEnabled = likeBtnEnabled
            unlikeBtn.isEnabled = likeBtnEnabled
        }
    }

    override fun onCardStateChanged(
        meme: FeedItem,
        loadState: LoadState?,
        panelType: BottomTab?,
        uploadStatus: MemeStatus?,
        actions: MemeFeedListener?
    ) {
        resetViews()

        // Fields are stored before dispatch because runIfSameMeme compares against this.meme and
        // onMemeLoaded reads panelType and uploadStatus.
        this.actions = actions
        this.panelType = panelType
        this.uploadStatus = uploadStatus
        this.meme = meme

        // The load state is not stored directly; each handler sets contentState itself after its
        // runIfSameMeme check.
        when (loadState) {
            LoadState.CONTENT -> onMemeLoaded(meme)
            LoadState.LOADING -> onMemeLoading(meme)
            LoadState.ERROR -> onMemeLoadFailed(meme)
            null -> Unit
            else -> Unit
        }
    }

    override fun onMemeLoading(meme: FeedItem) {
        meme.runIfSameMeme {
            // A second LOADING for the same meme is ignored, so the container is not disabled
            // again.
            if (contentState != LoadState.LOADING) {
                contentState = LoadState.LOADING
                binding.buttonsContainer.setChildrenEnabled(false)
            }
        }
    }

    override fun onMemeLoadFailed(meme: FeedItem) {
        meme.runIfSameMeme {
            if (contentState != LoadState.ERROR) {
                contentState = LoadState.ERROR
                binding.buttonsContainer.setChildrenEnabled(false)
            }
        }
    }

    /**
     * meme is nullable here; when both it and the bound meme are null, runIfSameMeme still runs
     * the block, because the two null ids compare equal.
     */
    override fun onMemeLiked(meme: FeedItem?, liked: Boolean) {
        meme.runIfSameMeme {
            binding.setRootVisible(liked)
        }
    }

    /**
     * Skips the same-meme check and always plays the like animation.
     */
    override fun onMemeLikedByDoubleTap(meme: FeedItem) {
        bindLikes(meme, true)
    }

    override fun onMemeLoaded(meme: FeedItem) {
        meme.runIfSameMeme {
            // Guards against rebinding: a second onMemeLoaded for the same meme does nothing until
            // a reset or a different state clears contentState.
            if (contentState != LoadState.CONTENT) {
                contentState = LoadState.CONTENT

                when (panelType) {
                    BottomTab.GALLERY,
                    BottomTab.FEED -> {
                        binding.buttonsContainer.setChildrenEnabled(true)
                        bindLikes(meme, false)
                    }
                    BottomTab.MY_MEME -> when (uploadStatus) {
                        MemeStatus.LIVE -> {
                            binding.optionsBtn.setVisible(true)
                            // This branch shows shareBtn explicitly, as it does the other
                            // buttons.
                            binding.shareBtn.setVisible(true)
                            binding.deleteBtn.setVisible(false)
                            binding.buttonsContainer.setChildrenEnabled(true)
                            bindLikes(meme, false)
                        }
                        // While uploading, every button stays disabled but keeps the visibility
                        // set by resetViewState.
                        MemeStatus.UPLOADING -> {
                            binding.buttonsContainer.setChildrenEnabled(false)
                        }
                        // Only the delete button is usable here: options is swapped for delete,
                        // and setButtonsEnabled turns off everything else.
                        MemeStatus.IN_REVIEW,
                        MemeStatus.UPLOAD_ERROR -> {
                            binding.optionsBtn.setVisible(false)
                            binding.deleteBtn.setVisible(true)
                            setButtonsEnabled(false, false, false, false, true)
                        }
                        // Like, count, share and options are hidden as well, so delete is the only
                        // control left on screen.
                        MemeStatus.REJECTED,
                        MemeStatus.SUSPENDED -> {
                            binding.likeBtn.setVisible(false)
                            binding.unlikeBtn.setVisible(false)
                            binding.likesTextView.setVisible(false)
                            binding.shareBtn.setVisible(false)
                            binding.optionsBtn.setVisible(false)
                            binding.deleteBtn.setVisible(true)
                            setButtonsEnabled(false, false, false, false, true)
                        }
                        null -> Unit
                        else -> Unit
                    }
                    null -> Unit
                    else -> Unit
                }
            }
        }
    }

    /**
     * Clearing the meme also makes every click handler return early.
     */
    override fun onEmpty() {
        resetViews()
        binding.buttonsContainer.setChildrenEnabled(false)
    }

    /**
     * Hides the container but keeps the stored meme; the next onCardStateChanged makes it visible
     * again through resetViewState.
     */
    override fun onRefresh() {
        binding.buttonsContainer.setVisible(false)
    }

    override fun onFeedEnd() {
        binding.buttonsContainer.setVisible(false)
    }

    override fun onScrollToTop() {
        resetViews()
        binding.buttonsContainer.setChildrenEnabled(false)
    }

    private fun showLikeButton() {
        animatorSet?.cancelAndClearListeners()
        animatorSet = null

        binding.likeBtn.visibility = View.VISIBLE
        binding.unlikeBtn.visibility = View.GONE
    }

    /**
     * Two phases, 200 ms each: the button grows to 1.3x, turns to 33 degrees and fades to full
     * alpha, then goes back to 1x and 0 degrees once animScaleX1 has finished, 400 ms in all.
     */
    private fun showUnlikeButton(anim: Boolean) {
        animatorSet?.cancelAndClearListeners()
        animatorSet = null

        binding.unlikeBtn.visibility = View.VISIBLE
        binding.likeBtn.visibility = View.GONE

        if (anim) {
            val animScaleX1 = ObjectAnimator.ofFloat(binding.unlikeBtn, "scaleX", 1.3f)
            animScaleX1.duration = 200
            val animScaleY1 = ObjectAnimator.ofFloat(binding.unlikeBtn, "scaleY", 1.3f)
            animScaleY1.duration = 200
            val animRotate1 = ObjectAnimator.ofFloat(binding.unlikeBtn, "rotation", 33f)
            animRotate1.duration = 200
            val animAlpha1 = ObjectAnimator.ofFloat(binding.unlikeBtn, "alpha", 1f)
            animAlpha1.duration = 200

            val animScaleX2 = ObjectAnimator.ofFloat(binding.unlikeBtn, "scaleX", 1f)
            animScaleX2.duration = 200
            val animScaleY2 = ObjectAnimator.ofFloat(binding.unlikeBtn, "scaleY", 1f)
            animScaleY2.duration = 200
            val animRotate2 = ObjectAnimator.ofFloat(binding.unlikeBtn, "rotation", 0f)
            animRotate2.duration = 200

            // The end action resets scale, rotation and alpha, so the button ends in its neutral
            // transform even if the second phase did not reach it.
            animatorSet = AnimatorSet().apply {
                // Restore the button's original transform once the animation ends
                addEndAction {
                    with(binding.unlikeBtn) {
                        scaleX = 1f
                        scaleY = 1f
                        rotation = 0f
                        alpha = 1f
                    }
                }
                playTogether(animScaleX1, animScaleY1, animRotate1, animAlpha1)
                play(animScaleX2).with(animScaleY2).with(animRotate2).after(animScaleX1)
                start()
            }
        }
    }

    /**
     * Writes the formatted like count, leaving the text empty when it formats as "0" (for example,
     * 1234 gives "1,234"), and then shows unlike for a liked meme or like otherwise.
     */
    private fun bindLikes(meme: FeedItem, likeAnim: Boolean) {
        val count = likeCountFormat.format(meme.totalLikes)
        binding.likesTextView.text = if (count == "0") "" else count

        if (meme.isLiked) {
            showUnlikeButton(likeAnim)
        } else {
            showLikeButton()
        }
    }

    private fun onLikeClick() {
        // The listener is called before bindLikes, which reads isLiked and totalLikes from the
        // stored meme afterwards.
        val meme = meme ?: return
        actions?.onMemeLikeChanged(meme)
        bindLikes(meme, true)
    }

    private fun onUnlikeClick() {
        val meme = meme ?: return
        actions?.onMemeUnliked(meme)
        bindLikes(meme, false)
    }

    private fun onDeleteClick() {
        val meme = meme ?: return
        actions?.onDeleteClicked(meme)
    }

    /**
     * The progress indicator replaces the share button right away; runShareCallback switches them
     * back when the listener calls the lambda it is given.
     */
    private fun onShareClick() {
        binding.shareProgress.visibility = View.VISIBLE
        binding.shareBtn.visibility = View.INVISIBLE

        val meme = meme ?: return
        actions?.onShareClicked(meme) { runShareCallback(meme) }
    }

    private fun onOptionsClick() {
        val meme = meme ?: return

        // GALLERY and FEED offer save and report, while MY_MEME offers only delete; the string
        // keys identify the chosen item to the listener.
        when (panelType) {
            BottomTab.GALLERY,
            BottomTab.FEED -> {
                val items = arrayOf(
                    BottomSheetMenuItem(
                        R.string.menu_download_meme,
                        R.drawable.ic_download,
                        R.attr.kekTextColorDark,
                        "save_meme"
                    ),
                    BottomSheetMenuItem(
                        R.string.report_meme_btn,
                        R.drawable.ic_report,
                        R.attr.kekTextColorAttention,
                        "report_meme"
                    )
                )
                actions?.onMenuItemsShown(items, meme)
            }
            BottomTab.MY_MEME -> {
                val items = arrayOf(
                    BottomSheetMenuItem(
                        R.string.menu_delete_meme,
                        R.drawable.ic_delete_profile,
                        R.attr.kekTextColorAttention,
                        "delete_meme"
                    )
                )
                actions?.onMenuItemsShown(items, meme)
            }
            null -> Unit
            else -> Unit
        }
    }

    // Runs the callback only while this meme is still the one bound to the panel
    private fun FeedItem?.runIfSameMeme(callback: () -> Unit) {
        // Compares by memeId, not by reference, so a different FeedItem instance carrying the same
        // id still counts as the same meme.
        if (meme?.memeId == this?.memeId) {
            callback()
        }
    }

    private fun runShareCallback(sharedMeme: FeedItem) {
        // If the user has moved to another meme, the callback changes nothing; that meme's reset
        // already restored the share button.
        sharedMeme.runIfSameMeme {
            binding.shareBtn.visibility = View.VISIBLE
            binding.shareProgress.visibility = View.INVISIBLE
        }
    }

    companion object {
        /**
         * One formatter is shared by every panel, and the pattern groups digits in threes, for
         * example 1234567 gives "1,234,567" with the default locale's grouping separator.
         */
        private val likeCountFormat = DecimalFormat("#,###")
    }
}
