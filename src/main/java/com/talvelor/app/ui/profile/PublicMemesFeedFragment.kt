/*
 * Shows a public profile's memes in a paged feed that is backed by a PublicProfileViewModel shared
 * across the publicProfile navigation graph. The view is inflated once and then reused, and a
 * toolbar inflated from a view stub shows the nickname and avatar of the visible meme. Pager
 * scrolls and card actions are mapped to ProfileIntents and sent to the view model. In return, the
 * view model's state supplies the meme list to the controller and, on the first build, scrolls the
 * pager to the selected meme. Intents are collected once per fragment, while state and events are
 * collected once per view.
 */
package com.talvelor.app.ui.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker.ScreenSource
import app.databinding.FragmentFeedPagedBinding
import app.databinding.UserTitleBarBinding
import app.flowbinding.MemeAction
import app.flowbinding.indexOfModelWithId
import app.flowbinding.loadAsBitmap
import app.flowbinding.onMemeViewCallback
import app.flowbinding.scrolledToPosition
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.bumptech.glide.Glide
import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.ui.feed.main.FeedEntryPoint
import com.talvelor.app.ui.feed.paged.PagedFeedController
import com.talvelor.app.ui.profile.RequestNextPageState.RequestNextPageFailureState
import com.talvelor.app.ui.profile.RequestNextPageState.RequestNextPageSuccessState
import com.talvelor.app.ui.view.BottomTab
import `fun`.tickle.app.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

class PublicMemesFeedFragment : HiltPublicMemesFeedFragment<PagedFeedController<Meme>>() {


    override val screen: ScreenSource = ScreenSource.PUBLIC_PROFILE

    private lateinit var binding: FragmentFeedPagedBinding

    private lateinit var viewStubUserToolbarBinding: UserTitleBarBinding

    /**
     * Reads the binding on every access, so it is only usable after onCreateView has assigned it.
     */
    override val recyclerView: RecyclerView get() = binding.memesPager

    /**
     * The view model belongs to the publicProfile graph's back stack entry, so other destinations
     * in that graph see the same instance, and it outlives this fragment while the graph stays on
     * the back stack.
     */
    private val profileViewModel: PublicProfileViewModel by navGraphViewModels(R.id.publicProfile) {
        defaultViewModelProviderFactory
    }
    private val navArgs: PublicMemesFeedFragmentArgs by navArgs()


    override fun setupController() {
        // The controller receives the fragment's prefs, lifecycle and analytics through the entry
        // point, and it renders cards as the gallery meme view type.
        feedController = PagedFeedController(
            feedOrientation,
            callbacks = object : FeedEntryPoint {
                override val preferences = prefs
                override val owner = lifecycle
                // The qualifier is needed because a bare name inside the object would refer to the
                // property being declared here.
                override val analytics = this@PublicMemesFeedFragment.analytics
            },
            memeViewType = BottomTab.GALLERY
        )
    }


    /**
     * Updates the toolbar for the meme now shown. It relies on onCreateView having inflated the
     * stub and bound the toolbar.
     */
    override fun onMemeVisible(meme: FeedItem) {
        viewStubUserToolbarBinding.titleText.text = "@${meme.profile?.nickname}"

        // The failed-avatar drawable is shown both while the image loads and when loading fails.
        Glide.with(viewStubUserToolbarBinding.userAvatar)
            .loadAsBitmap(meme.profile?.avatarUrl)
            .placeholder(R.drawable.ic_avatar_failed)
            .error(R.drawable.ic_avatar_failed)
            .into(viewStubUserToolbarBinding.userAvatar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The first view is returned again: the feed controller is joined to its pager only once.
        if (this::binding.isInitialized) return binding.root
        binding = FragmentFeedPagedBinding.inflate(inflater, container, false)

        // The listener is registered before inflate(), so the toolbar binding and its back button
        // are set up as part of the inflate call.
        binding.viewStubPagedFeedUserToolbar.let { viewStub ->
            viewStub.setOnInflateListener { _, view ->
                viewStubUserToolbarBinding = UserTitleBarBinding.bind(view)
                viewStubUserToolbarBinding.navigationButton.setOnClickListener {
                    findNavController().popBackStack()
                }
            }
            viewStub.inflate()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViewModel()
    }


    // region Bind ViewModel
    /**
     * The binding and the feed controller outlive the view, and the built cards keep the callback of
     * the first collection, so intents are collected once for the fragment; state and events once
     * for each view.
     */
    private var isIntentsBound = false

    private fun bindViewModel() {

        // The outer launch only waits for STARTED. launchIn then starts collection as a separate
        // job in the fragment's scope, so the intent flow runs until the fragment itself is
        // destroyed, not just its view.
        if (!isIntentsBound) lifecycleScope.launchWhenStarted {
            createIntentFlow()
                .onEach(profileViewModel::emitIntent)
                .launchIn(lifecycleScope)
        }
        // The flag is set right away rather than inside the coroutine, so a second view created
        // before the start does not queue a second collection.
        isIntentsBound = true

        // Tied to the view's lifecycle, so rendering pauses below STARTED and stops when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            profileViewModel.state
                .onEach { renderFeedState(it) }
                .collect()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            profileViewModel.observeEvents()
                .onEach(::processEvent)
                .collect()
        }
    }



    @SuppressLint("SetTextI18n")
    private fun createIntentFlow(): Flow<ProfileIntent> {

        // Each emission reads the current state. A scroll to position 9 requests the next page for
        // this profile, or maps to Idle once the last page has been reached.
        val scrollIntent = binding.memesPager
            .scrolledToPosition(9)
            .map {
                val isReachedLastPage = profileViewModel.state.value.isReachedLastPage
                if (!isReachedLastPage) ProfileIntent.RequestNextPage(navArgs.profileId)
                else ProfileIntent.Idle
            }


        // Taps, shares and view reports are handled here in the fragment and map to Idle. Only
        // likes and unlikes reach the view model.
        val memeViewIntent = feedController.onMemeViewCallback(this)
            .map { memeEvent ->

                when (memeEvent) {
                    is MemeAction.MemeEvent.Tap -> {
                        scrollToMeme(memeEvent.meme, memeEvent.offset)
                        ProfileIntent.Idle
                    }
                    is MemeAction.MemeEvent.Like ->
                        ProfileIntent.LikeMeme(memeEvent.meme, memeEvent.doubleTap)
                    is MemeAction.MemeEvent.Unlike ->
                        ProfileIntent.UnlikeMeme(memeEvent.meme)
                    is MemeAction.MemeEvent.Share -> {
                        // The card's onDone is passed as the completion callback, so the card
                        // learns when sharing has finished.
                        shareMeme(memeEvent.meme) {
                            memeEvent.onDone()
                        }
                        ProfileIntent.Idle
                    }
                    is MemeAction.MemeEvent.MemeViewed -> {
                        // The view time, finish event, finish state and retry count are handed on
                        // unchanged for the finished-meme handling.
                        onMemeFinished(
                            memeEvent.meme, memeEvent.viewTime,
                            memeEvent.finishEvent, memeEvent.finishState, memeEvent.manualRetries)
                        ProfileIntent.Idle
                    }
                    else -> {
                        ProfileIntent.Idle
                    }
                }
            }

        // Both sources are collected concurrently, and their intents are interleaved in the order
        // they arrive.
        return merge(scrollIntent, memeViewIntent)
    }


    private fun processEvent(event: RequestNextPageState) {
        when (event) {
            is RequestNextPageSuccessState -> {
                // do nothing
            }
            is RequestNextPageFailureState -> {
                // do nothing
            }
            else -> {
                // do nothing
            }
        }
    }


    private fun renderFeedState(state: ViewState) {

        // scroll to the selected meme once the first models are built
        if (feedController.currentData == null)
            // Runs only before the controller has any data and only when a meme is selected.
            with(state.selectedMeme) {
                if (this != null)
                    feedController.addModelBuildListener(
                        object : OnModelBuildFinishedListener {
                            override fun onModelBuildFinished(result: DiffResult) {
                                // The listener removes itself on the first build, so later page
                                // loads do not move the pager back. For example, if the selected
                                // meme's model sits at adapter index 4, the pager jumps to 4 once.
                                feedController.removeModelBuildListener(this)

                                // Positions the pager at the adapter index of the selected meme's
                                // model, which the controller keys by timestamp.
                                binding.memesPager.scrollToPosition(
                                    feedController.adapter.indexOfModelWithId(timestamp))
                            }
                        })
            }

        // Only the latest state's observer stays, so the list is not submitted once per past state.
        state.memes.removeObservers(viewLifecycleOwner)
        // The list is delivered only while the view is alive, and each new list replaces the
        // controller's data.
        state.memes.observe(viewLifecycleOwner) { feedItems ->
            feedController.setData(feedItems)
        }
    }
    // endregion


}
