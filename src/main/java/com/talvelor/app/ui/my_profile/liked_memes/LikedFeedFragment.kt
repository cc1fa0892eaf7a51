/*
 * Shows the user's liked memes as a paged Epoxy feed driven by a LikedMemesViewModel obtained
 * through viewModelLazy with activity store and factory producers. onCreateView inflates the pager
 * layout and its toolbar stub, then onViewCreated calls bindVM, which sends pager scrolls and card
 * callbacks to the view model as MemeIntent values and applies the states it emits. Each state
 * carries a LiveData list that feeds the controller; an empty list leaves the screen.
 * onMemeVisible records the current meme and shows its author's nickname and avatar in the
 * toolbar.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.analytics.AnalyticsTracker
import app.data.source.AppPreferences
import app.databinding.FragmentFeedPagedBinding
import app.databinding.UserTitleBarBinding
import app.flowbinding.ActivityViewModelFactoryProducer
import app.flowbinding.ActivityViewModelStoreProducer
import app.flowbinding.MemeAction
import app.flowbinding.indexOfModelWithId
import app.flowbinding.loadAsBitmap
import app.flowbinding.onMemeViewCallback
import app.flowbinding.preloadUrls
import app.flowbinding.scrolledToPosition
import app.flowbinding.viewModelLazy
import app.memes.HiltEpoxyFragment
import app.memes.MemeIntent
import app.memes.MemeListViewState
import app.memes.RequestNextPageResult

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.ui.feed.main.FeedEntryPoint
import com.talvelor.app.ui.feed.paged.PagedFeedController
import com.talvelor.app.ui.view.BottomTab

import `fun`.tickle.app.R

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

class LikedFeedFragment: HiltEpoxyFragment<PagedFeedController<Meme>>() {

    /**
     * Kept across view recreations: onCreateView returns this same binding's root once it is set.
     */
    private lateinit var binding: FragmentFeedPagedBinding
    /**
     * Assigned in onToolbarInflated, which runs inside onCreateView, so it is ready before
     * onMemeVisible or the toolbar clicks can use it.
     */
    private lateinit var viewStubUserToolbarBinding: UserTitleBarBinding
    /**
     * Mirrors the last state's reachedLastPage and decides which intent a pager scroll produces.
     */
    private var isHidden = false
    /**
     * The meme last reported visible; it picks the initial scroll target and the profile opened
     * from the toolbar.
     */
    private var currentMeme: FeedItem? = null
    /**
     * The LiveData currently observed, so the next state can detach its observer.
     */
    private var observedMemes: LiveData<List<Meme>>? = null
    private val feedType = AnalyticsTracker.ScreenSource.MY_LIKED
    /**
     * Casts the lazily created view model to the liked-memes type each time it is read.
     */
    private val likedViewModel: LikedMemesViewModel
        get() = viewModelContract.value as LikedMemesViewModel

    private val viewModelContract = viewModelLazy<LikedMemesViewModel>(
        "view_model_contract_key",
        ActivityViewModelStoreProducer(this),
        ActivityViewModelFactoryProducer(this)
    )

    /**
     * The binding and the feed controller outlive the view, and the built cards keep the callback of
     * the first collection, so intents are collected once for the fragment; state and events once
     * for each view.
     */
    private var isIntentsBound = false

    private fun bindVM(){
        // The flag is set right after launch, before the block runs, so a second bindVM call never
        // starts a second intent collection; launchIn uses the fragment scope, so this collection
        // outlives any one view.
        if (!isIntentsBound) lifecycleScope.launchWhenStarted {
            intents().onEach { likedViewModel.dispatchIntent(it) }
                .launchIn(this@LikedFeedFragment.lifecycleScope)
        }
        isIntentsBound = true
        // View-scoped collections are cancelled when the view is destroyed and restarted by the
        // next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            likedViewModel.state.onEach { applyState(it) }
                .collect()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            likedViewModel.partialStateChanges.onEach {
                handleLoadState(it)
            }.collect()
        }
    }


    private fun handleLoadState(result: RequestNextPageResult){
        when (result){
            is RequestNextPageResult.RequestNextPageSuccess -> {

            }
            is RequestNextPageResult.RequestNextPageFailure -> {

            }
            else -> {}
        }
    }

   /**
    * Merges the pager's scroll flow with the card callbacks into one intent flow; every card event
    * yields an intent, and events handled only here (tap, share, viewed, info, unknown) yield
    * LoadMore.
    */
   @SuppressLint("SetTextI18n")
    private fun intents() = merge(
        binding.memesPager.scrolledToPosition(9)
            .map { if (!isHidden) MemeIntent.Refresh else MemeIntent.LoadMore },
        feedController.onMemeViewCallback(this).map {
            when(it){
                is MemeAction.MemeEvent.Tap -> {
                    // The tap's offset is passed along so the scroll lands on the tapped meme
                    // before LoadMore is emitted.
                    scrollToMeme(it.meme, it.offset)
                    MemeIntent.LoadMore
                }
                is MemeAction.MemeEvent.Like -> MemeIntent.LikeMeme(it.meme, it.doubleTap)
                is MemeAction.MemeEvent.Unlike -> {
                    val list = feedController.currentData
                    list?.also { l ->
                        val index = l.indexOf(it.meme)
                        // Moves the toolbar to the next meme unless the unliked one is among the
                        // last two; with 5 items, index 2 reports item 3, while index 3 reports
                        // nothing.
                        if (l.size > 1 && index >= 0 && index < (l.size -2)) {
                            onMemeVisible(l[index + 1])
                        }
                    }
                    MemeIntent.UnlikeMeme(it.meme)
                }
                is MemeAction.MemeEvent.Delete -> MemeIntent.DeleteMeme(it.meme)
                is MemeAction.MemeEvent.InfoBtnClick -> MemeIntent.LoadMore
                is MemeAction.MemeEvent.Share -> {
                    // The card's onDone callback runs only when shareMeme calls back.
                    shareMeme(it.meme) {
                        it.onDone()
                    }
                    MemeIntent.LoadMore
                }
                is MemeAction.MemeEvent.MemeViewed -> {
                    // Forwards the view time, finish details and manual retry count of a finished
                    // meme.
                    onMemeFinished(it.meme, it.viewTime, it.finishEvent, it.finishState, it.manualRetries)
                    MemeIntent.LoadMore
                }
                else -> MemeIntent.LoadMore
            }
        }
    )

    private fun applyState(state: MemeListViewState){
        // A state that reached the last page turns later scrolls into LoadMore instead of Refresh.
        isHidden = state.reachedLastPage

        // Only before the controller has any data: the listener removes itself after the first
        // build, so the initial jump happens once, to currentMeme or else to the state's meme.
        if (feedController.currentData == null){
            (currentMeme ?: state.meme)?.also { memeToScrollTo ->
                // Scroll to the meme once the models are built
                feedController.addModelBuildListener(object : OnModelBuildFinishedListener {
                    override fun onModelBuildFinished(result: DiffResult) {
                        // Remove this callback
                        feedController.removeModelBuildListener(this)
                        // Get the index of the target model
                        val adapter = feedController.adapter
                        // Model ids are the memes' timestamps, so the target is found by the
                        // timestamp.
                        val indexToScrollTo =
                            adapter.indexOfModelWithId(memeToScrollTo.timestamp)
                        // Scroll the user to that model
                        binding.memesPager.scrollToPosition(indexToScrollTo)
                    }
                })

            }
        }
        // Only the latest state's list is observed, so each state replaces the observer.
        observedMemes?.removeObservers(viewLifecycleOwner)
        observedMemes = state.memes
        state.memes.observe(viewLifecycleOwner, ::onMemesChanged)
    }

    private fun onToolbarInflated(stub: ViewStub, inflated: View) {
        // Binds the inflated view so the title, avatar and buttons can be reached later.
        viewStubUserToolbarBinding = UserTitleBarBinding.bind(inflated)
        viewStubUserToolbarBinding.navigationButton.setOnClickListener(::onBackClicked)
        // Opens the author's profile of the current meme; nothing happens while there is no
        // current meme, profile or id.
        viewStubUserToolbarBinding.userBar.setOnClickListener(::onShareClicked)
    }

    private fun onBackClicked(view: View) {
       findNavController().popBackStack()
    }

    private fun onShareClicked(view: View) {
        currentMeme?.profile?.id?.also { openPublicProfile(it) }
    }

    /**
     * A null list is ignored; an empty one, such as after the last meme is unliked, navigates up
     * instead of showing an empty feed.
     */
    private fun onMemesChanged(memes: List<Meme>?) {
        memes?.also {
            if (memes.isEmpty()) {
                findNavController().navigateUp()
                return
            }
            feedController.setData(it)
            // Avatar URLs go into a set so each distinct URL is preloaded once.
            it.asSequence().mapNotNull { meme -> meme.profile?.avatarUrl }.toHashSet().also { listOfAvatars ->
                Glide.with(requireContext()).preloadUrls(listOfAvatars)
            }
        }
    }

    /**
     * The entry point hands the controller this fragment's analytics, lifecycle and preferences.
     */
    override fun setupController() {
        feedController = (
            PagedFeedController(feedOrientation,
                BottomTab.GALLERY,
                object: FeedEntryPoint{
                    override val analytics: AnalyticsTracker = this@LikedFeedFragment.analytics
                    override val owner: Lifecycle = this@LikedFeedFragment.lifecycle
                    override val preferences: AppPreferences = this@LikedFeedFragment.prefs
                }
            )
        )
    }

    /**
     * Meme Callbacks
     */

    override fun onMemeVisible(meme: FeedItem) {
        // Stored even when the toolbar is left unchanged below.
        currentMeme = meme
        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition().apply {
            // When the list is idle any reported meme counts; while scrolling, it counts only if
            // the first visible position holds it, e.g. position 3 in a 5-item list matches when
            // item 3 equals the meme. No data gives false, and an exception is recorded and also
            // gives false.
            val isEqualItem = try {
                feedController?.currentData?.run {
                    if(recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE){
                        this.size > this@apply && this[this@apply] == meme
                    }else true
                } ?: false
            }catch (error: Exception){
                FirebaseCrashlytics.getInstance().recordException(error)
                false
            }
            // Position -1, meaning no visible item, also updates the toolbar.
            if (isEqualItem || this < 0) {
                viewStubUserToolbarBinding.titleText.text = "@" + meme.profile?.nickname
                Glide.with(viewStubUserToolbarBinding.userAvatar).loadAsBitmap(meme.profile?.avatarUrl).error(
                    R.drawable.ic_avatar_failed
                ).into(viewStubUserToolbarBinding.userAvatar)
            }
        }
    }

    override val screen: AnalyticsTracker.ScreenSource
        get() = feedType

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The first view is returned again: the feed controller is joined to its pager only once.
        if (this::binding.isInitialized) return binding.root
        // Inflated without attaching; the framework adds the returned root to the container.
        binding = FragmentFeedPagedBinding.inflate(inflater, container, false)
        binding.viewStubPagedFeedUserToolbar.apply {
            setOnInflateListener(::onToolbarInflated)
            // Inflating the stub calls onToolbarInflated right away, so the toolbar binding exists
            // when this method returns.
            inflate()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because the state collections need viewLifecycleOwner, which exists only once
        // a view is created.
        bindVM()
    }

    /**
     * The base fragment reads the pager through this property, and onMemeVisible reads its layout
     * manager as a LinearLayoutManager.
     */
    override val recyclerView: RecyclerView get() = binding.memesPager
}
