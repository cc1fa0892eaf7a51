package app.memes.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.EmptyStateBinding
import app.databinding.FragmentProfileMemesFeedBinding
import app.flowbinding.clicks
import app.flowbinding.onMemeClick
import app.flowbinding.scrolledToPosition
import app.flowbinding.setVisible
import com.talvelor.app.domain.entity.MyMeme
import com.talvelor.app.ui.MainActivity
import com.talvelor.app.ui.my_profile.ProfileMemesListController
import com.talvelor.app.ui.my_profile.ProfileTab
import com.talvelor.app.ui.my_profile.my_memes.MyMemesViewModel
import `fun`.tickle.app.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

class MyMemesTabFeedFragment : HiltFragment() {
  /**
   * View binding
   */
  private lateinit var binding: FragmentProfileMemesFeedBinding

  /**
   * Scoped to the activity's ViewModelStore, so the same instance outlives this fragment's view
   * and the fragment itself.
   */
  private val viewModelDelegate = createViewModelLazy(
    MyMemesViewModel::class,
    storeProducer = { requireActivity().viewModelStore },
    factoryProducer = { requireActivity().defaultViewModelProviderFactory }
  )

  private val myMemesViewModel: MyMemesViewModel get() = viewModelDelegate.value

  /**
   * Epoxy controller of the memes grid
   */
  private lateinit var feedController: ProfileMemesListController<MyMeme>
  private var observedMemes: LiveData<List<MyMeme>>? = null

  /**
   * Renders feed RecyclerView state using the provided #viewState and #list of memes
   *
   * @param viewState Current view state
   * @param list List of memes to set as data for the feed
   */
  private fun renderFeedList(viewState: MemesViewState, list: List<MyMeme>) {
    // Shown only when nothing is loading or failed, so a pending first page or an error does not
    // show the empty screen.
    val showEmptyState = list.isEmpty() && !viewState.failedToLoadNextPage && !viewState.loadingNextPage
    binding.empty.setVisible(showEmptyState)
    feedController.setData(list)

    // Elvis binds tighter than &&, so this is (currentData?.isEmpty() ?: true) && showEmptyState.
    // Null controller data counts as empty.
    val isFeedEmpty = feedController.currentData?.isEmpty() ?: true && showEmptyState
    // The highlight is changed only while resumed. onResume and onPause set it on the other
    // transitions.
    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
      (requireActivity() as MainActivity).setSpecialItemHighlighted(isFeedEmpty)
    }
  }

  /**
   * Sets up the empty state inflated stub content and sizing logic
   */
  private fun setupEmptyStub() {
    // The stub's layout and listener must be set before it inflates, which may happen on the first
    // setVisible call.
    binding.empty.layoutResource = R.layout.include_profile_memes_feed_empty_my
    binding.empty.setOnInflateListener { _, view ->
      sizeInflatedEmptyView(view)
    }
  }

  /**
   * Makes the empty state cover the whole parent size
   */
  private fun sizeInflatedEmptyView(view: View) {
    val binding = EmptyStateBinding.bind(view)
    // A stub-inflated view takes the stub's layout params. The !! throws if it has none.
    val layoutParams = binding.root.layoutParams!!
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    binding.root.layoutParams = layoutParams
  }

  /**
   * Handles the actions emitted by the view model
   */
  private fun navigateOnEvent(event: MemeListState) {
    when (event) {
      is MemeListState.Idle -> {

        // Navigate to the paged profile feed
        findNavController().navigate(
          R.id.profilePagedFeed,
          MyMemesFeedFragmentArgs(
            myMemesViewModel.javaClass,
            ProfileTab.MY_MEMES.toolbarResString
          ).toBundle()
        )
      }

      is MemeListState.RequestNextPageSuccess -> {


      }

      is MemeListState.RequestNextPageFailure -> {


      }

      is MemeListState.FailedToDeleteMeme -> Unit
    }
  }

  /**
   * Binds the onScrolled, onClicked events to the view model user intents flow.
   */
  private fun buildIntents() = merge(
    binding.memesList.scrolledToPosition(9).map {
      // Once the last page is reached, scrolling asks for a reload instead of another page.
      if (!myMemesViewModel.state.value.reachedLastPage) {
        MemeAction.LoadNextPage
      } else {
        MemeAction.ReloadMemes
      }
    },
    feedController.onMemeClick().map { MemeAction.OpenMeme(it) },
    binding.memesListRefreshBtn.clicks().map { MemeAction.LoadNextPage }
  ).onStart {
    // Sent first on every collection, before any scroll or click.
    emit(MemeAction.DismissModal)
  }

  /**
   * Updates the layout with the new state and observes the memes list of the state
   *
   * @param state Current view state
   */
  private fun bindState(state: MemesViewState) {
    binding.memesListRefreshBtn.setVisible(state.failedToLoadNextPage)
    binding.memesFailedHint.setVisible(state.failedToLoadNextPage)
    feedController.isLoading = state.loadingNextPage
    // Placeholder cells appear only while loading or after a failure, and never once the last page
    // is reached.
    feedController.isShowMemesHolders = (state.failedToLoadNextPage || state.loadingNextPage) && !state.reachedLastPage
    // Only the latest state's list is observed, so each state replaces the observer.
    observedMemes?.removeObservers(viewLifecycleOwner)
    observedMemes = state.memes
    state.memes.observe(viewLifecycleOwner) { list ->
      renderFeedList(state, list)
    }
  }

  /**
   * Sends the user intents flow to the view model and collects the view model's state and
   * actions flows.
   */
  private fun bindViewModel() {
    lifecycleScope.launchWhenStarted {
      buildIntents().collect {
        myMemesViewModel.processIntent(it)
      }
    }
    lifecycleScope.launchWhenStarted {
      myMemesViewModel.state.collect {
        bindState(it)
      }
    }
    lifecycleScope.launchWhenStarted {
      myMemesViewModel.actionsFlow.collect {
        navigateOnEvent(it)
      }
    }
  }

  /**
   * onCreateView: Sets up the view binding once, initializes RecyclerView state and binds the
   * viewModel.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The binding, controller and flow collection are built once and reused when the view is
    // recreated, so returning here keeps the grid and its subscriptions.
    if (!::binding.isInitialized) {
      binding = FragmentProfileMemesFeedBinding.inflate(inflater, container, false)
      binding.memesList.layoutManager = GridLayoutManager(requireContext(), 3)
      feedController = ProfileMemesListController(ProfileTab.MY_MEMES)
      binding.memesList.adapter = feedController.adapter
      setupEmptyStub()
      bindViewModel()
    }
    return binding.root
  }

  /**
   * Removes the highlight from the activity
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  override fun onPause() {
    super.onPause()
    (requireActivity() as MainActivity).setSpecialItemHighlighted(false)
  }

  /**
   * Highlights the activity item when the memes list is empty
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  override fun onResume() {
    super.onResume()



    (requireActivity() as MainActivity).setSpecialItemHighlighted(
      binding.memesList.adapter?.itemCount == 0
    )
  }



  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Collection started with the first view, in onCreateView. For a logged-in user each view
    // renders the current state once.
    if (myMemesViewModel.isLoggedIn()) {
      lifecycleScope.launchWhenStarted {
        bindState(myMemesViewModel.state.value)
      }
    }

  }
}
