/*
 * Shows another user's public profile: avatar, nickname, like and meme counts, a three-column grid
 * of their memes, and a menu to report or block them. Clicks and scrolls are mapped to
 * ProfileIntent values, merged into one flow and passed to PublicProfileViewModel. Each ViewState
 * the model emits is drawn back into the views and the feed controller by renderState. Flags set
 * while rendering decide which intents are sent, so loads happen only for data that is still
 * absent. The binding and feedController must be set up in onViewCreated before bindViewModel
 * starts these flows.
 */
package com.talvelor.app.ui.profile

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.databinding.FragmentPublicProfileBinding
import com.talvelor.app.domain.entity.Meme
import app.flowbinding.clicks
import app.flowbinding.formatCount
import app.flowbinding.getThemeResourceId
import app.flowbinding.onMemeClick
import app.flowbinding.scrolledToPosition
import app.flowbinding.setHtmlText
import app.flowbinding.setRootVisible
import app.flowbinding.setVisible
import app.flowbinding.showToast
import app.ui.menu.BottomSheetMenuDialog
import app.ui.menu.BottomSheetMenuItem
import `fun`.tickle.app.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class PublicProfileFragment : HiltPublicProfileFragment() {

    private val navArgs: PublicProfileFragmentArgs by navArgs()
    /**
     * Scoped to the R.id.publicProfile navigation graph, so the same instance and its state remain
     * while the user moves to publicMemesFeed and back.
     */
    private val viewModel: PublicProfileViewModel by navGraphViewModels(R.id.publicProfile) {
        defaultViewModelProviderFactory
    }

    /**
     * Copied from state.isReachedLastPage in renderState. Scroll events read it to stop asking for
     * more pages.
     */
    private var isBlocked = false

    private lateinit var binding: FragmentPublicProfileBinding
    private lateinit var feedController: PublicProfileMemesFeedController
    /**
     * Both flags start true, so before any state arrives onStart requests the user data and the
     * first page. Afterwards they follow the latest state, so a recreated view skips reloading
     * data it already has.
     */
    private var isLikesMissing = true
    private var isMemesListEmpty = true

    @SuppressLint("SetTextI18n")
    private fun intents() = listOf(
        binding.userDataRefreshBtn.clicks().map {
            ProfileIntent.RequestUserData(navArgs.profileId)
        },
        binding.retryBtn.clicks().map {
            ProfileIntent.RequestNextPage(navArgs.profileId)
        },
        binding.memesList.scrolledToPosition(9).map {
            if (isBlocked) ProfileIntent.Idle else ProfileIntent.RequestNextPage(navArgs.profileId)
        },
        feedController.onMemeClick().map {
            ProfileIntent.OpenMeme(it)
        },
        binding.memesListRefreshBtn.clicks().map {
            ProfileIntent.RequestNextPage(navArgs.profileId)
        }
    ).merge().onStart {
        if (isLikesMissing) emit(ProfileIntent.RequestUserData(navArgs.profileId))
        if (isMemesListEmpty) emit(ProfileIntent.RequestNextPage(navArgs.profileId))
    }

    private fun onBackClick(v: View) {
        findNavController().navigateUp()
    }

    private fun showMoreMenu(v: View) {
        BottomSheetMenuDialog(
            arrayOf(
                BottomSheetMenuItem(
                    R.string.report_meme_btn,
                    R.drawable.ic_report,
                    R.attr.kekTextColorAttention,
                    "report_user"
                ),
                BottomSheetMenuItem(
                    R.string.menu_block_user,
                    R.drawable.ic_block,
                    R.attr.kekTextColorAttention,
                    "block_user"
                )
            ),
            object : BottomSheetMenuDialog.OnMenuItemSelectedListener {
                override fun onItemSelected(item: BottomSheetMenuItem) {
                    // These ids match the strings given to the menu items above. Any other id does
                    // nothing.
                    when (item.id) {
                        "report_user" -> {
                            // The toast is shown as soon as reportUser returns. The user stays on
                            // the profile.
                            viewModel.reportUser()
                            requireContext().showToast(getString(R.string.report_has_been_sent))
                        }
                        "block_user" -> {
                            viewModel.blockUser()
                            requireContext().showToast(getString(R.string.block_user_success))
                            // After blocking, the screen is left at once, so the blocked user's
                            // profile is not kept open.
                            findNavController().navigateUp()
                        }
                        else -> {}
                    }
                }

            }
        ).show(childFragmentManager)

    }

    private fun renderState(state: ViewState) {
        // States are collected on the fragment's lifecycleScope, which outlives the view. This
        // return stops binding from being used while no view exists.
        if (view == null) return
        isBlocked = state.isReachedLastPage

        binding.userDataFailedLoadingContainer.setVisible(state.isFailedToLoadingUserData)
        binding.userDataLoadingContainer.setVisible(state.isLoadingUserData)
        isLikesMissing = state.userData == null
        isMemesListEmpty = state.memes.value.isNullOrEmpty()
        binding.memesFailedHint.setVisible(state.isFailedToLoadingUserMemes)
        binding.memesListRefreshBtn.setVisible(state.isFailedToLoadingUserMemes)
        binding.likesCounterContainer.setRootVisible(state.userData != null)

        feedController.isLoading = state.isLoadingUserMemes
        // Placeholder cells appear while a page loads or after it fails, but never once the last
        // page was reached.
        feedController.isShowMemesHolders =
            (state.isFailedToLoadingUserMemes || state.isLoadingUserMemes) && !state.isReachedLastPage

        // While loading, both shimmers run on a themed background. After a failure they stop but
        // the background stays. On success the nickname shimmer and its background are cleared.
        // The avatar shimmer is stopped by the Glide callbacks or the default-avatar branch below.
        if (state.isLoadingUserData) {
            binding.nicknameShimmer.setBackgroundResource(
                requireContext().getThemeResourceId(R.attr.kekFragmentPublicProfile_NicknameShimmerBackground)
            )
            binding.avatarShimmer.showShimmer(true)
            binding.nicknameShimmer.showShimmer(true)
        } else if (state.isFailedToLoadingUserData) {
            binding.nicknameShimmer.setBackgroundResource(
                requireContext().getThemeResourceId(R.attr.kekFragmentPublicProfile_NicknameShimmerBackground)
            )
            binding.nicknameShimmer.hideShimmer()
            binding.avatarShimmer.hideShimmer()
        } else {
            binding.nicknameShimmer.hideShimmer()
            binding.nicknameShimmer.background = null
        }

        state.userData?.let { user ->
            // Without an avatar URL the default avatar is shown instead
            user.avatarUrl?.let { url ->
                Glide.with(requireContext())
                    .load(url)
                    .listener(object : RequestListener<Drawable> {

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.avatarShimmer.hideShimmer()
                            // Returning false lets Glide go on to show the image or the error
                            // drawable itself. The listener only stops the shimmer.
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.avatarShimmer.hideShimmer()
                            // After a failure Glide then shows ic_avatar_failed, set through
                            // error() below.
                            return false
                        }

                    })
                    .transform(CircleCrop())
                    .error(R.drawable.ic_avatar_failed)
                    .into(binding.avatar)
            } ?: run {
                binding.avatarShimmer.hideShimmer()
                Glide.with(requireContext())
                    .load(R.drawable.ic_avatar_default)
                    .into(binding.avatar)
            }

            binding.nickname.text = user.nickname
            binding.likesCounterContainer.likesMemesCount.setHtmlText(
                getString(
                    R.string.profile_likes_for_n_memes,
                    resources.getQuantityString(R.plurals.memes, user.memesCount, user.memesCount)
                )
            )
            binding.likesCounterContainer.likesCount.text = user.likesCount.formatCount()
        }

        // Only the latest state's observer stays, so the list is not submitted once per past state.
        state.memes.removeObservers(viewLifecycleOwner)
        // memes is LiveData tied to viewLifecycleOwner, so the observer is removed when the view
        // is destroyed.
        state.memes.observe(viewLifecycleOwner) {
            submitFeed(it)
        }
    }

    private fun submitFeed(data: List<Meme>?) {
        // A null value is ignored, so the grid keeps the data it last showed.
        if (data != null) {
            feedController.setData(data)
        }
    }

    private fun navigateToMemesFeed(state: RequestNextPageState) {
        // Of the RequestNextPageState events, only RequestNextPageStartedState opens the feed. It
        // passes the view model's class and the profile id as arguments.
        if (state is RequestNextPageState.RequestNextPageStartedState) {
            val args = PublicMemesFeedFragmentArgs(
                viewModel::class.java,
                navArgs.profileId
            )

            findNavController().navigate(
                R.id.publicMemesFeed,
                args.toBundle()
            )
        }
    }

    private fun bindViewModel() {
        // State is collected on the fragment's lifecycleScope. Events and intents are collected on
        // the view's scope, so they stop when the view is destroyed and start again with the next
        // view.
        viewModel.state.onEach {
            renderState(it)
        }.launchIn(lifecycleScope)

        viewModel.observeEvents().onEach {
            navigateToMemesFeed(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        intents().onEach { intent ->
            viewModel.emitIntent(intent)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPublicProfileBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Three columns per row for the meme grid.
        binding.memesList.layoutManager = GridLayoutManager(requireContext(), 3)

        // Must be created before bindViewModel, since intents() and renderState both use
        // feedController.
        feedController = PublicProfileMemesFeedController()
        binding.memesList.adapter = feedController.adapter

        binding.backBtn.setOnClickListener(this@PublicProfileFragment::onBackClick)
        binding.moreBtn.setOnClickListener(this@PublicProfileFragment::showMoreMenu)

        bindViewModel()
    }

}
