/*
 * Runs the main meme feed screen: it builds a FeedController from remote-config limits and a
 * listener whose callbacks turn card and load states into the author header (avatar, nickname,
 * shimmer), likes, shares, menus, chat invites and review prompts. Feed-state emissions are pushed
 * into the controller, and connectivity changes re-apply the current data and may scroll back to
 * the selected meme. A model-build listener restores the saved position once real data has been
 * built. The canScroll flag and viewModel.currentMeme are the shared state that most callbacks
 * read or change.
 */
package com.talvelor.app.ui.feed.main

import app.analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.airbnb.epoxy.IdUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.ui.feed.LoadState
import com.talvelor.app.ui.view.LoadState as CardState
import com.talvelor.app.ui.view.JoinChatBottomSheetMenu
import app.databinding.FeedMainBinding
import app.flowbinding.indexOfModelWithId
import app.flowbinding.loadAsBitmap
import app.flowbinding.setVisible
import `fun`.tickle.app.R
import app.ui.menu.BottomSheetMenuItem
import app.ui.menu.MemeFeedListener
import app.feed.meme.MemeModel
import app.startup.StartupConfigurator
import app.upload.isNetworkAvailable

class MainFeedFragment : HiltMainFeedFragment<FeedController>() {

    lateinit var viewModelFactory: StartupConfigurator

    private val source = AnalyticsTracker.ScreenSource.FEED

    /**
     * Set to false by an offline dismiss or error and back to true by a CONTENT card or an online
     * dismiss. onMemeIndexChanged reads it, and so does the scroll listener, which freezes the
     * pager once it settles while this is false.
     */
    private var canScroll: Boolean = true
    override val recyclerView: RecyclerView get() = binding.memesPager

    /**
     * Inflated only on the first onCreateView and reused after that, so later views get the same
     * root.
     */
    private lateinit var binding: FeedMainBinding

    /**
     * Shared by the join-chat and invite clicks; it only records the "invite" dialog as shown.
     */
    private fun sendInviteEvent() {
        prefs.markDialogShown("invite")
    }

    private fun observeCounter() {
        // Bound to the view lifecycle, so the counter text stops updating once the view is
        // destroyed.
        prefs.experience.asFlow().asLiveData().observe(viewLifecycleOwner) { count ->
            binding.experienceView.text = count.toString()
        }
    }

    private fun requestReview(event: () -> Unit) {
        // Without Play services nothing runs and event is never called. Otherwise event runs once,
        // after either a failed request, a detached fragment or a finished flow.
        if (checkPlayServices()) {
            val manager = ReviewManagerFactory.create(requireContext())
            val request = manager.requestReviewFlow()
            // The listener runs later, so activity is read again here; a detached fragment takes
            // the failure branch.
            request.addOnCompleteListener { task ->
                val activity = activity
                if (task.isSuccessful && activity != null) {
                    // We got the ReviewInfo object
                    val reviewInfo: ReviewInfo = task.result
                    val flow = manager.launchReviewFlow(activity, reviewInfo)
                    flow.addOnCompleteListener { _ ->
                        event()
                    }
                } else {
                    // The exception is recorded only if one is present, and the toast appears only
                    // while a context is still attached.
                    task.exception?.let { FirebaseCrashlytics.getInstance().recordException(it) }
                    context?.let { Toast.makeText(it, "GOOGLE PLAY IN APP REVIEW ERROR", Toast.LENGTH_SHORT).show() }
                    event()
                }
            }
        }
    }

    /**
     * A rating of 4.5 gives rta = true and reports 4 to analytics, because toInt truncates; 3.9
     * gives false. The prompt is posted only if the view exists. Selection then moves one meme
     * forward: on the last meme nothing changes, an empty list changes nothing, and a currentMeme
     * missing from the list gives index -1, which selects items[0].
     */
    private fun onRatingSubmitted(rating: Float) {
        val rta = rating >= 4
        analytics.onAppRated(rating.toInt())
        view?.postDelayed(ReviewPromptRunnable(rta, this), 300)
        (feedController as FeedController).currentData?.memes?.let { items ->
            viewModel.currentMeme?.let { item ->
                val index = items.indexOf(item)
                if (index < items.size - 1) {
                    viewModel.selectMeme(items[index + 1])
                }
            }
        }
        prefs.markDialogShown("rta")
    }

    private fun bindMemeAuthor(meme: FeedItem) {
        binding.userNickname.text = "@" + meme.profile?.nickname
        // The same failed-avatar drawable serves as both placeholder and error image.
        Glide.with(requireContext())
            .loadAsBitmap(meme.profile?.avatarUrl)
            .error(R.drawable.ic_avatar_failed)
            .placeholder(R.drawable.ic_avatar_failed)
            .into(binding.userAvatar)
    }

    /**
     * showError and showLoading both clear the nickname and show the circle-cropped failed avatar.
     * They differ only in whether the shimmer and the nickname placeholder are hidden or shown.
     */
    private fun showError() {
        binding.shimmerLayout.setVisible(false)
        binding.userNicknameShimmerShape.setVisible(false)
        binding.shimmerLayout.hideShimmer()
        binding.userNickname.text = null
        Glide.with(requireContext())
            .load(R.drawable.ic_avatar_failed)
            .transform(CircleCrop())
            .into(binding.userAvatar)
    }

    private fun showLoading() {
        binding.shimmerLayout.setVisible(true)
        binding.userNicknameShimmerShape.setVisible(true)
        binding.shimmerLayout.showShimmer(true)
        binding.userNickname.text = null
        Glide.with(requireContext())
            .load(R.drawable.ic_avatar_failed)
            .transform(CircleCrop())
            .into(binding.userAvatar)
    }

    @SuppressLint("SetTextI18n")
    private fun showMeme(meme: FeedItem) {
        // currentMeme is adopted from the first shown meme only when nothing is selected and the
        // feed holds that meme: a card of a list that a reload replaced can still report its meme.
        if (viewModel.currentMeme == null && viewModel.feedStateLiveData.value?.memes?.contains(meme) == true) {
            viewModel.currentMeme = meme
        }
        // The shimmer layout stays visible with the effect stopped and the nickname placeholder
        // hidden, unlike hideShimmer, which hides the whole layout.
        binding.shimmerLayout.hideShimmer()
        binding.shimmerLayout.setVisible(true)
        binding.userNicknameShimmerShape.setVisible(false)
        // While the pager is idle the header follows the selected meme, falling back to the
        // reporting one; mid-scroll it shows the card that just reported content.
        bindMemeAuthor(if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) viewModel.currentMeme ?: meme else meme)
    }

    private fun hideShimmer() {
        binding.shimmerLayout.hideShimmer()
        binding.shimmerLayout.setVisible(false)
    }

    private fun onAuthorClick(view: View) {
        // Reads the selected meme rather than the clicked view; with no profile id nothing opens.
        viewModel.currentMeme?.profile?.id?.let {
            openPublicProfile(it)
        }
    }

    /**
     * Runs on the view after the 300 ms delay and asks for a review only for ratings of 4 or more,
     * with an empty completion callback.
     */
    private inner class ReviewPromptRunnable(private val rta: Boolean, val fragment: MainFeedFragment) :
        Runnable {

        override fun run() {
            if (rta) {
                fragment.requestReview { }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setupController() {
        // The remote-config values are read once here, when the controller is built.
        feedController = FeedController(
            requireContext(), feedOrientation,
            remoteConfigManager.getAdsInterval(),
            remoteConfigManager.getRtaViewed(),
            remoteConfigManager.getRtaLiked(),
            remoteConfigManager.getJoinChatDays(),
            remoteConfigManager.getJoinChatViews(),
            object : FeedEntryPoint {
                override val analytics = viewModel.analytics

                // This is the fragment lifecycle, not viewLifecycleOwner.
                override val owner = lifecycle

                override val preferences = viewModel.preferences
            },
            object : MemeFeedListener {
                override fun onFeedRefresh() {
                    // onPause triggers the same loadNextDose call.
                    viewModel.loadNextDose()
                }

                override fun onRetryRequested() {
                    // Raises the stored multiplier by one, for example from 2 to 3.
                    prefs.rtaMultiplier.set(prefs.rtaMultiplier.get() + 1)
                }

                override fun onCardDismissed() {
                    // When offline, the pager is frozen only if it is idle and not computing a layout.
                    // Scrolling stays blocked until a CONTENT card or a dismiss made while online
                    // re-enables it.
                    val canScroll = if (!requireContext().isNetworkAvailable()) {
                        // The freeze is skipped while the pager scrolls or lays out. canScroll is
                        // still set to false, so the scroll listener freezes the pager once it
                        // becomes idle.
                        if (binding.memesPager.scrollState == RecyclerView.SCROLL_STATE_IDLE && !binding.memesPager.isComputingLayout)
                            binding.memesPager.suppressLayout(true)
                        false
                    } else {
                        binding.memesPager.suppressLayout(false)
                        true
                    }
                    // The local val shadows the field, so the qualified name is needed to write
                    // the fragment state.
                    this@MainFeedFragment.canScroll = canScroll
                }

                override fun onAdOrInviteShown() {
                    hideShimmer()
                }

                override fun onJoinChatClick() {
                    sendInviteEvent()
                    JoinChatBottomSheetMenu.showJoinChatMenu(requireContext(), childFragmentManager, remoteConfigManager)
                }

                override fun onMemeIndexChanged(meme: FeedItem, offset: Int) {
                    // Index changes are dropped while scrolling is blocked.
                    if (canScroll)
                        scrollToMeme(meme, offset)
                }

                override fun onMemeLikeChanged(meme: FeedItem, byDoubleTap: Boolean) {
                    viewModel.likeMeme(meme, byDoubleTap)
                }

                override fun onCardStateUpdated(
                    state: CardState,
                    meme: FeedItem,
                ) {
                    when (state) {
                        // Only the selected meme's loading blanks the header, so neighbouring
                        // cards that are preloading leave it alone.
                        CardState.LOADING -> {
                            if (viewModel.currentMeme == meme) {
                                showLoading()
                            }
                        }

                        CardState.ERROR -> {
                            showError()
                            // An error card goes through the same offline freeze or online release
                            // as a dismissal.
                            onCardDismissed()
                        }

                        CardState.CONTENT -> {
                            // Each CONTENT report logs a display and lifts any freeze left by an
                            // offline dismiss or error.
                            showMeme(meme)
                            analytics.onMemeDisplayed(meme.memeId)
                            binding.memesPager.suppressLayout(false)
                            canScroll = true
                        }

                        else -> {

                        }
                    }
                }

                override fun onMemeFinished(
                    it: FeedItem,
                    duration: Long,
                    event: AnalyticsTracker.FinishEvent,
                    state: AnalyticsTracker.FinishState,
                    i: Int,
                ) {
                    // Forwards all five arguments unchanged to the fragment's own onMemeFinished.
                    this@MainFeedFragment.onMemeFinished(it, duration, event, state, i)
                }

                override fun onFeedbackRequested() {
                    findNavController().navigate(R.id.sendFeedback)
                }

                override fun onInviteClick() {
                    sendInviteEvent()
                }

                override fun onLoadingStateChanged(loadState: LoadState) {
                    // LOADING shows the shimmer, EMPTY hides it and ERROR shows the failed avatar;
                    // any other state leaves the header as it is.
                    when (loadState) {
                        LoadState.LOADING -> {
                            showLoading()
                        }

                        LoadState.EMPTY -> {
                            hideShimmer()
                        }

                        LoadState.ERROR -> {
                            showError()
                        }

                        else -> {

                        }
                    }
                }

                override fun onShareClicked(meme: FeedItem, onDone: () -> Unit) {
                    // onDone is handed through, so the controller learns when sharing ends.
                    shareMeme(meme, onDone)
                }

                override fun onRateTheAppShown() {
                    hideShimmer()
                    analytics.onRateTheAppShown()
                }

                override fun onRtaClosed() {
                    hideShimmer()
                    analytics.onRateTheAppClosed()
                }

                override fun onPause() {
                    viewModel.loadNextDose()
                }

                override fun onMenuItemsShown(menu: Array<BottomSheetMenuItem>, meme: FeedItem) {
                    openBottomMenu(menu, meme)
                }

                override fun onMemeUnliked(meme: FeedItem) {
                    viewModel.unlikeMeme(meme)
                }

                override fun onRatingGiven(meme: FeedItem, rating: Float) {
                    // The rated meme is selected before onRatingSubmitted runs, so the move
                    // forward starts from it.
                    viewModel.selectMeme(meme)
                    viewModel.emitRefresh()
                    onRatingSubmitted(rating)
                }
            })

        binding.root.findViewById<View>(R.id.userInfoLayout).setOnClickListener { v -> onAuthorClick(v) }
        binding.memesPager.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Applied on every state change: the pager is released as soon as it leaves idle
                // and frozen again when it settles while canScroll is false.
                recyclerView.suppressLayout(!canScroll && newState == RecyclerView.SCROLL_STATE_IDLE)
                // A state of 1 is SCROLL_STATE_DRAGGING. With a single item the list cannot move,
                // so the start of a drag is used to run the load check.
                if (recyclerView.adapter?.itemCount == 1 && newState == 1) {
                    loadMoreIfNeeded()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                loadMoreIfNeeded()
            }
        })
        // The hash of the saved text is compared with model ids below to find the meme to restore.
        val target = IdUtils.hashString64Bit(viewModel.getSavedText())
        (feedController as FeedController).addModelBuildListener(object : OnModelBuildFinishedListener {
            override fun onModelBuildFinished(result: DiffResult) {
                // Builds made while loading keep the listener attached, so the restore runs again
                // once data arrives; the first build in any other state detaches it.
                if (viewModel.feedStateLiveData.value?.loadState != LoadState.LOADING)
                    (feedController as FeedController).removeModelBuildListener(this)
                val models = (feedController as FeedController).adapter.copyOfModels
                // When the refresh event holds true, the restore moves past the saved meme instead
                // of landing on it. The event is handled once: a later view (a rotation) lands on it.
                val shouldScroll = !(viewModel.refreshEventLiveData.value?.getContentIfNotHandled() == true)
                // Restore the saved position; on refresh move to the next meme after it
                var index = -1
                // Example: models [meme A, ad, meme B] with target A. If shouldScroll is true the
                // index is 0; otherwise the ad is skipped and the index is 2. If the target is
                // missing or no meme follows it, -1 becomes 0.
                for (i in models.indices) {
                    if (models[i].id() == target && shouldScroll) {
                        index = i
                        break
                    }
                    if (models[i].id() == target) {
                        for (j in i + 1..models.lastIndex) {
                            if (models[j] is MemeModel) {
                                index = j
                                break
                            }
                        }
                        break
                    }
                }
                binding.memesPager.scrollToPosition(index.coerceAtLeast(0))
                // The base is told the snapped position directly, because scrollToPosition alone
                // may not report it.
                onSnapPositionChanged(index.coerceAtLeast(0))
            }
        })
    }

    private fun onFeedUpdated(hasInternet: Boolean) {
        // Offline updates change nothing; only reconnecting re-applies data.
        if (!hasInternet) return
        (feedController as FeedController).setData((feedController as FeedController).currentData)
        val currentMeme = viewModel.currentMeme
        if (currentMeme != null) {
            // The selected meme is found by its timestamp as the model id.
            val itemIndex = (feedController as FeedController).adapter.indexOfModelWithId(currentMeme.timestamp)
            // Positions right after the rate-the-app or invite cards are not scroll targets.
            val scrollTarget = itemIndex != (feedController as FeedController).rtaPosition + 1 && itemIndex != (feedController as FeedController).invitePosition + 1
            if (scrollTarget) {
                // peekContent leaves the event unhandled, so the restore listener can still
                // consume it.
                if (viewModel.refreshEventLiveData.value?.peekContent() == true) {
                    recyclerView.scrollToPosition(itemIndex)
                }
            }
        }
        // Reconnecting may leave the list short, so the load threshold is checked again.
        loadMoreIfNeeded()
    }

    override fun onMemeVisible(meme: FeedItem) {
        // The meme is selected first, so showMeme can compare against it.
        viewModel.selectMeme(meme)
        showMeme(meme)
    }

    override val screen: AnalyticsTracker.ScreenSource get() = source

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (!this::binding.isInitialized)
            this.binding = FeedMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every feed-state emission is rebuilt through the controller for as long as the view
        // lives.
        viewModel.feedStateLiveData.observe(viewLifecycleOwner) { feedState ->
            (feedController as FeedController).setData(feedState)
        }
        viewModel.connectivityLiveData.observe(viewLifecycleOwner) { onLoaded ->
            onFeedUpdated(onLoaded)
        }
        observeCounter()

        // With no cached doses the screen resets in order: it clears the selection, shows loading,
        // retries, pushes the current state with no memes so stale cards vanish, then requests a
        // dose.
        if (prefs.cashedDoses.get().isEmpty()) {
            viewModel.currentMeme = null
            showLoading()
            viewModel.retry()
            viewModel.feedStateLiveData.value?.let { (feedController as FeedController).setData(it.copy(memes = emptyList())) }
            viewModel.loadNextDose()
        }
    }

    private fun loadMoreIfNeeded() {
        // No request is made while the feed is EMPTY or already LOADING; a null state passes this
        // check.
        if (viewModel.feedStateLiveData.value?.loadState != LoadState.EMPTY
            && viewModel.feedStateLiveData.value?.loadState != LoadState.LOADING
        ) {
            val visiblePosition = layoutManager.findLastVisibleItemPosition()
            val numItems = layoutManager.itemCount
            // Skips the check when items exist but none is laid out (position -1); an empty
            // adapter still passes.
            if (visiblePosition != -1 || numItems <= 0) {
                // Example: 20 items with the last visible at 15 gives 20 - 15 - 1 = 4, which
                // triggers a load; at 10 it gives 9, which does not. With 0 items and position -1
                // the result is 0, so a load is requested.
                if (numItems - visiblePosition - 1 <= 5) {
                    viewModel.loadNextDose()
                }
            }
        }
    }
}
