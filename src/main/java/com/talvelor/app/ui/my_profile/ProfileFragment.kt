/*
 * Shows the signed-in user's profile, with the avatar, nickname, likes summary and a two-tab pager
 * of their memes and liked memes. The activity-scoped ProfileViewModel supplies the profile. When
 * the profile is not registered, the fragment opens login and waits for a LOGIN_SUCCESSFUL result
 * on the profile back-stack entry's saved state: on success it stays, and on failure it backs out.
 * The binding and pager adapter are created once and reused when the view is recreated, so
 * listeners are removed before they are added again. Pull-to-refresh reloads the profile and is
 * enabled only while the app bar is fully expanded.
 */
package com.talvelor.app.ui.my_profile

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.analytics.AnalyticsTracker
import app.databinding.FragmentProfileBinding
import app.databinding.LikesCountBinding
import app.flowbinding.dpToPx
import app.flowbinding.formatCount
import app.flowbinding.setHtmlText
import app.memes.LikedFeedListener
import app.memes.feed.MyMemesTabFeedFragment
import app.profile.UserProfile
import app.profile.isRegistered
import com.talvelor.app.ui.MainActivity
import com.talvelor.app.ui.login.LoginFragmentArgs
import `fun`.tickle.app.R
import kotlin.jvm.internal.Ref

class ProfileFragment : HiltProfileFragment() {

    override val screen get() = navTab

    val viewModel: ProfileViewModel by activityViewModels()
    /**
     * Handles the login screen's result: true sets loginSuccessful so the next onViewCreated
     * expands the app bar, and false leaves the profile with a back press. Because it is lazy, one
     * instance is reused, and observing it again on the same owner adds no duplicate.
     */
    private val loginResultObserver by lazy { Observer<Boolean> {
        // Null is both the initial value passed to getLiveData and the value written after
        // handling, so it is ignored.
        if (it == null) return@Observer
        // Clears the result so it is handled once and a later unregistered profile redirects to
        // login again.
        // It is cleared before the back press, which takes the profile off the back stack.
        findNavController().getBackStackEntry(R.id.profile).savedStateHandle.set(
            "LOGIN_SUCCESSFUL", null)
        if (it == true) {
            loginSuccessful = true
        } else {
            try {
                requireActivity().onBackPressed()
            } catch (e: IllegalStateException) {
                // Retry the back press after a short delay
                requireView().postDelayed({
                    requireActivity().onBackPressed()
                }, 100L)
            }
        }
    } }

    /**
     * Kept across view recreation, because onCreateView inflates only when it is not yet
     * initialized, so the same views and pager setup come back when the user returns here.
     */
    private lateinit var binding: FragmentProfileBinding
    /**
     * Assigned only by the likes container's inflate listener in profileObserver, which must run
     * before the binding is read.
     */
    private lateinit var likesContainerBinding: LikesCountBinding
    /**
     * Created in onCreate, so a single adapter outlives each view and pull-to-refresh can set it
     * on the pager again.
     */
    private lateinit var adapter: ProfilePagerAdapter

    /**
     * Set by loginResultObserver, then read and reset by consumeLoginSuccess in the next
     * onViewCreated.
     */
    private var loginSuccessful = false

    /**
     * An offset of 0 means the app bar is fully expanded; any collapse disables swipe refresh, so
     * a pull while scrolling the header does not refresh.
     */
    private val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, i -> binding.refreshLayout.isEnabled = i == 0 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = ProfilePagerAdapter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (!::binding.isInitialized) {
            binding = FragmentProfileBinding.inflate(layoutInflater, container, false)
            with(binding) {
                viewPager.isSaveEnabled = false
                // With two pages, a limit of 2 keeps both tab fragments alive when they are
                // off-screen.
                viewPager.offscreenPageLimit = 2

                if (viewPager.adapter == null)
                    viewPager.adapter = adapter
                // Tab titles are taken from the companion's tab array by position, so it must keep
                // the same order and size as tabFactories.
                TabLayoutMediator(tabs, viewPager) { tabItem, position ->
                    tabItem.view.background = null
                    tabItem.text = getString(tab[position])
                }.attach()

                viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrollStateChanged(state: Int) {
                        super.onPageScrollStateChanged(state)
                        // Any drag or settle of the pager turns off the activity's special item
                        // highlight, and reaching idle does nothing.
                        if (state != ViewPager2.SCROLL_STATE_IDLE) {
                            (requireActivity() as MainActivity).setSpecialItemHighlighted(false)
                        }
                    }
                })
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Expands the app bar once after a successful login; clearing the flag lets later view
        // recreations keep the app bar's current state.
        if (consumeLoginSuccess())
            binding.appBarLayout.setExpanded(true)

        val navController = findNavController()
        val backStackEntry = navController.getBackStackEntry(R.id.profile)
        val savedStateHandle = backStackEntry.savedStateHandle

        with(binding) {
            // The listener instance is shared by every view of the reused binding, and removing it
            // first stops it from being registered twice.
            appBarLayout.removeOnOffsetChangedListener(offsetChangedListener)
            appBarLayout.addOnOffsetChangedListener(offsetChangedListener)

            viewModel.profile.observe(viewLifecycleOwner) {
                refreshLayout.isRefreshing = false
                // View state is saved only for a registered profile.
                view.isSaveEnabled = it.isRegistered

                if (it.isRegistered) {
                    observeViewModel()
                } else {
                    // Any non-null value, true or false, means loginResultObserver has not handled
                    // the result yet.
                    val result = savedStateHandle.get<Any>("LOGIN_SUCCESSFUL")
                    if (result != null) {
                        // A login result is pending - don't redirect to the Login page
                        return@observe
                    }

                    // Each unregistered emission with no pending result opens login again.
                    navController.navigate(R.id.login, LoginFragmentArgs(true).toBundle())
                }
            }

            // The owner is the profile back-stack entry, so this observation outlives each view,
            // and the single lazy observer keeps repeat onViewCreated calls from adding another.
            savedStateHandle.getLiveData<Boolean>("LOGIN_SUCCESSFUL", null).observe(backStackEntry, loginResultObserver)

            with(binding.refreshLayout) {
                setOnRefreshListener {
                    viewModel.loadProfile()
                    viewPager.adapter = adapter
                }

                setProgressBackgroundColorSchemeResource(R.color.white)
                setColorSchemeResources(
                    R.color.electricViolet, R.color.hollywoodCerise, R.color.crusta
                )

                // Shift the content below the refresh indicator while pulling
                val dist = Ref.FloatRef()
                // An extra 16 dp gap keeps the content clear of the refresh indicator.
                val offset = Ref.IntRef().apply { element = 16.dpToPx() }
                // Returning onTouchEvent's result keeps the SwipeRefreshLayout's own pull
                // handling.
                setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        dist.element = 0f
                    }

                    // While the finger moves, the last child sets the shift to its y plus height
                    // plus the gap. For example, y 40, height 100 and a 48 px gap give 188.
                    // Lifting the finger resets the shift to 0, and other actions reapply the last
                    // value.
                    if (event.action == MotionEvent.ACTION_MOVE && childCount > 0) {
                        val viewPagerView = getChildAt(childCount - 1)
                        dist.element = viewPagerView.y + viewPagerView.height + offset.element
                    }

                    rootLayout.translationY = dist.element
                    onTouchEvent(event)
                }
            }
        }


        // Runs on each view creation, and the observers above handle the profile that is emitted.
        viewModel.loadProfile()
    }

    /**
     * Returns the flag and clears it, so true is reported at most once per successful login.
     */
    private fun consumeLoginSuccess(): Boolean {
        return loginSuccessful.also {
            loginSuccessful = false
        }
    }

    /**
     * Called on every registered profile emission.
     */
    private fun observeViewModel() {
        // The same observer instance each time, so a repeat call adds no second observer.
        viewModel.profile.observe(viewLifecycleOwner, profileObserver)

        with(binding) {
            editProfileBtn.setOnClickListener { findNavController().navigate(R.id.editProfile) }
        }
    }

    /**
     * Null profiles are skipped. The Glide listener returns false, so Glide still shows the image
     * or the error drawable itself, and the add-avatar button appears only when loading fails.
     */
    private val profileObserver = Observer<UserProfile?> { user ->
            if (user == null) return@Observer

            with(binding) {
                val builder = Glide.with(requireContext())
                    .load(user.avatarUrl)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            addAvatarBtn.show()
                            return false
                        }

                        override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            addAvatarBtn.hide()
                            return false
                        }
                    })
                    .transform(CircleCrop())
                    .error(R.drawable.ic_avatar_default)
                builder.into(avatar)

                nickname.text = user.nickname

                val avatarClickListener = View.OnClickListener {
                    findNavController().navigate(R.id.editProfile)
                }
                addAvatarBtn.setOnClickListener(avatarClickListener)
                avatar.setOnClickListener(avatarClickListener)

                likesCounterContainer.setOnInflateListener { _, view ->
                    likesContainerBinding = LikesCountBinding.bind(view)
                }

                // The likes summary shows when the user has any likes or any memes; for example, 0
                // likes and 3 memes still shows it.
                val showLikes = user.likesCount > 0 || user.memesCount > 0
                // When the container is a ViewStub, making it visible inflates it the first time,
                // which fires the listener above and sets likesContainerBinding before the block
                // below reads it.
                likesCounterContainer.isVisible = showLikes
                likesCounterContainerEmpty.isVisible = !showLikes

                if (showLikes) {
                    with(likesContainerBinding) {
                        // The meme count is first made into a plural phrase, then placed in an
                        // HTML-formatted string.
                        likesMemesCount.setHtmlText(
                            getString(
                                R.string.profile_likes_for_n_memes,
                                resources.getQuantityString(R.plurals.memes, user.memesCount, user.memesCount))
                        )
                        likesCount.text = user.likesCount.formatCount()
                    }
                }
            }
    }

    class ProfilePagerAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {
        /**
         * Page count and page content both come from tabFactories, and each position gets a new
         * fragment from its factory.
         */
        override fun getItemCount(): Int = tabFactories.size
        override fun createFragment(position: Int): Fragment = tabFactories[position].invoke()
    }

    /**
     * The factories are stateless singletons, and each invoke creates a new tab fragment.
     */
    private object MyMemesTabFactory : () -> Fragment {
        override fun invoke() = MyMemesTabFeedFragment()
    }

    private object LikedTabFactory : () -> Fragment {
        override fun invoke() = LikedFeedListener()
    }

    private val navTab = AnalyticsTracker.ScreenSource.MY_PROFILE

    companion object {
        private val tab = arrayOf(
            R.string.profile_tab_name_my_memes,
            R.string.profile_tab_name_liked
        )

        private val tabFactories = arrayOf<() -> Fragment>(
            MyMemesTabFactory,
            LikedTabFactory
        )
    }
}
