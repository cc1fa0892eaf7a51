/*
 * Shows the signed-in user's liked memes in a three-column grid, driven by the activity-scoped
 * LikedMemesViewModel. UI events become MemeIntent values that are merged and sent to the view
 * model. Each emitted MemeListViewState is rendered into the controller and the empty-state stub.
 * The binding, controller and collectors are created once, on the first onCreateView, so later
 * views reuse them.
 */
package app.memes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.FragmentProfileMemesFeedBinding
import app.databinding.SingleTextBinding
import app.flowbinding.clicks
import app.flowbinding.onMemeClick
import app.flowbinding.scrolledToPosition
import app.flowbinding.setVisible
import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.ui.my_profile.ProfileMemesListController
import com.talvelor.app.ui.my_profile.ProfileTab
import com.talvelor.app.ui.my_profile.liked_memes.LikedMemesViewModel
import `fun`.tickle.app.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

class LikedFeedListener : HiltFragment() {
    /**
     * Scoped to the activity, so the state survives this fragment's view being destroyed and
     * rebuilt.
     */
    private val viewModel: LikedMemesViewModel by activityViewModels()
    private lateinit var binding: FragmentProfileMemesFeedBinding
    private lateinit var feedController: ProfileMemesListController<Meme>
    /**
     * Holds the LiveData last observed, so renderState can detach from it before observing the
     * next state's list.
     */
    private var observedMemes: LiveData<List<Meme>>? = null

    /**
     * The empty stub shows only for a settled empty list; an empty list while loading or after an
     * error keeps it hidden.
     */
    private fun submitFeed(viewState: MemeListViewState, list: List<Meme>) {
        binding.empty.setVisible(
            list.isEmpty() && !viewState.isError && !viewState.isLoading
        )
        feedController.setData(list)
    }

    /**
     * The layout must be set before the stub first inflates; the listener then resizes the
     * inflated root.
     */
    private fun configureEmptyStub() {
        binding.empty.run {
            setLayoutResource(R.layout.include_profile_memes_feed_empty_liked)
            setOnInflateListener { stub, view ->
                adjustInflatedView(stub, view)
            }
        }
    }

    private fun adjustInflatedView(stub: ViewStub, view: View) {
        val inflated = SingleTextBinding.bind(view)
        // Assigning layoutParams back to the root makes the width and height changes take effect.
        inflated.root.layoutParams.run {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            inflated.root.layoutParams = this
        }
    }

    /**
     * All three collectors run on the fragment's lifecycleScope, not the view's, and pause while
     * the fragment is below STARTED.
     */
    private fun bindViewModel() {
        lifecycleScope.launchWhenStarted {
            buildIntents().collect(viewModel::dispatchIntent)
        }
        lifecycleScope.launchWhenStarted {
            viewModel.state.collect(::renderState)
        }
        lifecycleScope.launchWhenStarted {
            viewModel.partialStateChanges.collect { partialChange ->
                when (partialChange) {
                    is RequestNextPageResult.RequestNextPageLoading ->
                        findNavController().navigate(
                            R.id.likedPagedFeed,
                            LikedFeedFragmentArgs(
                                viewModel::class.java,
                                ProfileTab.LIKED.toolbarResString
                            ).toBundle()
                        )
                    is RequestNextPageResult.RequestNextPageSuccess -> Unit
                    is RequestNextPageResult.RequestNextPageFailure -> Unit
                }
            }
        }
    }

    private fun buildIntents(): Flow<MemeIntent> {
        val scrollIntents = binding.memesList
            .scrolledToPosition(9)
            .map {
                // The state is read when the scroll event arrives, not when the flow is built.
                if (viewModel.state.value.reachedLastPage) MemeIntent.LoadMore
                else MemeIntent.Refresh
            }
        val itemClicks = feedController.onMemeClick().map { MemeIntent.OpenMeme(it) }
        val refreshClicks = binding.memesListRefreshBtn.clicks().map { MemeIntent.Refresh }
        // Back is emitted before any scroll, item or refresh event, once each time this flow
        // starts being collected.
        return merge(scrollIntents, itemClicks, refreshClicks).onStart { emit(MemeIntent.Back) }
    }

    private fun renderState(viewState: MemeListViewState) {
            binding.memesListRefreshBtn.setVisible(viewState.isError)
            binding.memesFailedHint.setVisible(viewState.isError)
            feedController.isLoading = viewState.isLoading
            // Placeholders show while loading or after an error, but never once the last page is
            // reached; isLoading true with reachedLastPage false shows them.
            feedController.isShowMemesHolders = (viewState.isError || viewState.isLoading) && !viewState.reachedLastPage
            // Only the latest state's list is observed, so each state replaces the observer.
            observedMemes?.removeObservers(viewLifecycleOwner)
            observedMemes = viewState.memes
            viewState.memes
                .observe(viewLifecycleOwner) { list -> submitFeed(viewState, list) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A view rebuilt from the back stack gets the same binding root, so inflation and the
        // collectors in bindViewModel are not repeated.
        if (!::binding.isInitialized) {
            binding =
                FragmentProfileMemesFeedBinding.inflate(inflater, container, false)

            binding.memesList.layoutManager = GridLayoutManager(requireContext(), 3)
            feedController = ProfileMemesListController(ProfileTab.LIKED)
            binding.memesList.adapter = feedController.adapter
            configureEmptyStub()
            bindViewModel()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewModel.isLoggedIn()) {
            // Collection started with the first view, in onCreateView. Each view renders the
            // current state once after the fragment starts.
            lifecycleScope.launchWhenStarted {
                // LiveData drops observers when the old view lifecycle ends, so this re-render
                // attaches the list observer to the new viewLifecycleOwner.
                renderState(viewModel.state.value)
            }
        }
    }

}
