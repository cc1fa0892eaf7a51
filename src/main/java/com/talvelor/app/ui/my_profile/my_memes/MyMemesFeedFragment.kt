/*
 * Shows the user's own memes in a paged Epoxy feed whose view model is obtained through the
 * activity's store and factory producers. Pager scrolling and controller card events are mapped
 * into MemeAction intents and passed to processIntent. The view model's state flow drives the
 * progress dialog, the first scroll to a selected meme and the observed meme list. Its actions
 * flow drives the delete-failure dialog. The binding is inflated once and reused when the view is
 * recreated, so intents are bound once per fragment while state and actions are collected once per
 * view.
 */
package com.talvelor.app.ui.my_profile.my_memes

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.talvelor.app.domain.entity.MyMeme
import com.talvelor.app.ui.common.MessageDialogFragment
import com.talvelor.app.ui.common.ProgressDialogFragment
import com.talvelor.app.ui.feed.main.FeedEntryPoint
import com.talvelor.app.ui.feed.paged.PagedFeedController
import com.talvelor.app.ui.view.BottomTab
import com.talvelor.app.ui.view.MemeStatus
import `fun`.tickle.app.R
import app.databinding.FragmentFeedPagedBinding
import app.databinding.ToolbarBinding
import app.flowbinding.ActivityViewModelFactoryProducer
import app.flowbinding.ActivityViewModelStoreProducer
import app.flowbinding.MemeAction.MemeEvent
import app.flowbinding.dismissDialogByTag
import app.flowbinding.indexOfModelWithId
import app.flowbinding.onMemeViewCallback
import app.flowbinding.scrolledToPosition
import app.flowbinding.showDialogOnce
import app.flowbinding.viewModelLazy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import app.memes.feed.HiltEpoxyFragment
import app.memes.feed.MemeAction
import app.memes.feed.MemeListState
import app.memes.feed.MemesViewState
import app.memes.feed.DuplicateMemeSheet
import app.memes.feed.SuspendedMemeDialog
import app.data.source.AppPreferences

class MyMemesFeedFragment : HiltEpoxyFragment<PagedFeedController<MyMeme>>() {

    private lateinit var binding: FragmentFeedPagedBinding
    private lateinit var viewStubToolbarBinding: ToolbarBinding

    /**
     * Reported as the screen source through the screen property below.
     */
    private val feedType: AnalyticsTracker.ScreenSource = AnalyticsTracker.ScreenSource.MY_MEMES

    private var isRefreshing: Boolean = false
    /**
     * Holds the LiveData currently observed, so the next state can detach its observers before the
     * new list is observed.
     */
    private var observedMemes: LiveData<List<MyMeme>>? = null

    /**
     * Resolved under the given key with the activity-level store and factory producers.
     */
    private val myMemesViewModel: MyMemesViewModel by viewModelLazy(
        "view_model_contract_key",
        ActivityViewModelStoreProducer(this),
        ActivityViewModelFactoryProducer(this)
    )

    /**
     * Builds one intent stream from two sources: pager scroll positions and card callbacks from
     * the feed controller.
     */
    private fun createIntents(): Flow<MemeAction> {
        // Each emission for position 9 becomes LoadNextPage while isRefreshing is false, and
        // ReloadMemes otherwise.
        val loadMoreAction = binding.memesPager
            .scrolledToPosition(9)
            .map { if (!isRefreshing) MemeAction.LoadNextPage else MemeAction.ReloadMemes }

        val controllerActions = feedController
            .onMemeViewCallback(this)
            .map {
                // Every event must map to an action. Events that only cause a side effect here
                // (tap, info, share, viewed and any other) run it first and then yield
                // ReloadMemes, so each of them also reaches processIntent as a reload.
                when (it) {
                    is MemeEvent.Tap -> {
                        scrollToMeme(it.meme, it.offset)
                        MemeAction.ReloadMemes
                    }
                    is MemeEvent.Like -> MemeAction.LikeMeme(it.meme, it.doubleTap)
                    is MemeEvent.Unlike -> MemeAction.UnlikeMeme(it.meme)
                    is MemeEvent.Delete -> MemeAction.DeleteMeme(it.meme)
                    is MemeEvent.RetryUpload -> MemeAction.RetryUpload(it.meme)
                    is MemeEvent.CancelUpload -> MemeAction.CancelUpload(it.meme)
                    is MemeEvent.InfoBtnClick -> {
                        val meme = it.meme
                        // A meme whose state is SUSPENDED gets SuspendedMemeDialog. Any other
                        // status, or a null state, gets DuplicateMemeSheet and the rejection-info
                        // analytics event. Both are shown under the same tag.
                        if (meme.state?.state == MemeStatus.SUSPENDED) {
                            childFragmentManager.showDialogOnce("rejection_reason_dialog") {
                                SuspendedMemeDialog.newInstance(meme)
                            }
                        } else {
                            childFragmentManager.showDialogOnce("rejection_reason_dialog") {
                                DuplicateMemeSheet.newInstance(meme)
                            }
                            analytics.onRejectionInfoOpened()
                        }
                        MemeAction.ReloadMemes
                    }
                    is MemeEvent.Share -> {
                        // The event's onDone callback is handed to shareMeme as its completion.
                        shareMeme(it.meme) { it.onDone() }
                        MemeAction.ReloadMemes
                    }
                    is MemeEvent.MemeViewed -> {
                        // Forwards the viewing statistics from the card: view time, finish event
                        // and state, and manual retry count.
                        onMemeFinished(it.meme, it.viewTime, it.finishEvent, it.finishState, it.manualRetries)
                        MemeAction.ReloadMemes
                    }
                    else -> {
                        MemeAction.ReloadMemes
                    }
                }
            }

        // Both streams are interleaved as they emit, so scroll-driven and card-driven intents
        // reach the view model in arrival order.
        return merge(loadMoreAction, controllerActions)
    }

    /**
     * The binding and the feed controller outlive the view, and the built cards keep the callback of
     * the first collection, so intents are collected once for the fragment; state and events once
     * for each view.
     */
    private var isIntentsBound = false

    private fun bindViewModel() {
        // The launched block only starts the collection. launchIn ties it to the fragment's
        // lifecycleScope, so it keeps running across view recreations.
        if (!isIntentsBound) lifecycleScope.launchWhenStarted {
            createIntents().onEach { myMemesViewModel.processIntent(it) }.launchIn(lifecycleScope)
        }
        // Set right away rather than inside the launched block, so a second call never queues
        // another intent collection.
        isIntentsBound = true
        // State and actions are collected in the view's scope, so they stop with each view and
        // restart on the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { myMemesViewModel.state.onEach { handleLoadingState(it) }.collect() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { myMemesViewModel.actionsFlow.onEach { handleUiState(it) }.collect() }
    }

    /**
     * Only FailedToDeleteMeme has a visible effect: its message is shown in an error dialog. The
     * other states, including null, are ignored.
     */
    private fun handleUiState(state: MemeListState?) {
        when (state) {
            is MemeListState.Idle -> {
            }
            is MemeListState.RequestNextPageSuccess -> {
            }
            is MemeListState.RequestNextPageFailure, null -> {
            }
            is MemeListState.FailedToDeleteMeme -> {
                childFragmentManager.showDialogOnce("failed_dialog_tag") {
                    MessageDialogFragment.newInstance(state.message, R.drawable.ic_error)
                }
            }

        }
    }

    /**
     * Shows or dismisses the modal progress dialog from showModalLoading, using modalLoadingText
     * as its text.
     */
    private fun handleLoadingState(state: MemesViewState) {
        if (state.showModalLoading) {
            childFragmentManager.showDialogOnce("progress_dialog_tag") {
                ProgressDialogFragment.newInstance(state.modalLoadingText)
            }
        } else {
            childFragmentManager.dismissDialogByTag("progress_dialog_tag")
        }

        // Before the controller has any data, a one-shot build listener waits for the first model
        // build. It then scrolls the pager to the selected meme, looked up with meme.timestamp as
        // the model id.
        if (feedController.currentData == null) {
            state.selectedMeme?.let { meme ->
                feedController.addModelBuildListener(object : OnModelBuildFinishedListener {
                    override fun onModelBuildFinished(result: DiffResult) {
                        // Removing itself first makes the scroll happen on the first build only,
                        // not on later page loads.
                        feedController.removeModelBuildListener(this)
                        val position = feedController.adapter.indexOfModelWithId(meme.timestamp)
                        binding.memesPager.scrollToPosition(position)
                    }
                })
            }
        }
        // An empty list leaves the screen instead of showing an empty pager. A null list is
        // ignored.
        // Only the latest state's list is observed, so each state replaces the observer.
        observedMemes?.removeObservers(viewLifecycleOwner)
        observedMemes = state.memes
        state.memes.observe(viewLifecycleOwner) { list ->
            list?.let {
                if (it.isEmpty()) {
                    findNavController().navigateUp()
                } else {
                    feedController.setData(it)
                }
            }
        }


    }

    /**
     * The controller receives the fragment's analytics, the fragment lifecycle (not the view's)
     * and the preferences through a FeedEntryPoint.
     */
    override fun setupController() {
        feedController = PagedFeedController<MyMeme>(
            feedOrientation,
            BottomTab.MY_MEME,
            object : FeedEntryPoint {
                override val analytics: AnalyticsTracker = this@MyMemesFeedFragment.analytics
                override val owner: Lifecycle = this@MyMemesFeedFragment.lifecycle
                override val preferences: AppPreferences = this@MyMemesFeedFragment.prefs
            }
        )
    }

    override val screen: AnalyticsTracker.ScreenSource get() = feedType

    /**
     * The pager serves as the recycler view for the base class.
     */
    override val recyclerView: RecyclerView get() = binding.memesPager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The first view is returned again: the feed controller is joined to its pager only once.
        if (this::binding.isInitialized) return binding.root
        binding = FragmentFeedPagedBinding.inflate(inflater, container, false).apply {
            // The listener is attached before inflate(), so the toolbar is bound and configured
            // during that inflate call. Back navigation pops the back stack, and the title
            // resource comes from the "toolbar_title" argument.
            viewStubPagedFeedToolbar.setOnInflateListener { stub, inflated ->
                viewStubToolbarBinding = ToolbarBinding.bind(inflated)
                viewStubToolbarBinding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
                arguments?.let { bundleOf ->
                    bundleOf.getInt("toolbar_title").let { titleRes ->
                        viewStubToolbarBinding.toolbar.setTitle(titleRes)
                    }
                }
            }
            viewStubPagedFeedToolbar.inflate()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on each view creation. The flag in bindViewModel keeps intents bound only once.
        bindViewModel()
    }
}
