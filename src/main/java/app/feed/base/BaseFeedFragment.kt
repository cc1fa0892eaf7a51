/*
 * Base fragment for meme feeds that drives a RecyclerView from an Epoxy controller built by the
 * subclass. It lays the list out vertically or as horizontal one-item pages, following a stored
 * orientation preference that it keeps watching afterwards. It preloads meme bitmaps with Glide,
 * logs swipe directions and reports the first visible meme. It also offers the meme actions: a
 * menu for saving, reporting and deleting, plus sharing and profile navigation. onViewCreated runs
 * setupRecyclerView first, so feedOrientation, layoutManager and feedController are set before the
 * orientation observer reads them.
 */
package app.feed.base

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.abtest.AbTestManager
import app.analytics.AnalyticsTracker
import app.data.source.AppPreferences
import app.data.source.MemeFileManager
import app.data.source.RemoteConfigRepository
import app.data.request.MemeAction
import app.feed.meme.MemeModel
import app.flowbinding.createActivityResultContract
import app.flowbinding.dpToPx
import app.flowbinding.indexOfModelWithId
import app.flowbinding.loadMemeFitWidth
import app.flowbinding.loadUrlWithKey
import app.memes.feed.ConfirmBottomSheet
import app.ui.menu.BottomSheetMenuDialog
import app.ui.menu.BottomSheetMenuItem
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.preload.EpoxyModelPreloader
import com.airbnb.epoxy.preload.ViewData
import com.airbnb.epoxy.preload.ViewMetadata
import com.airbnb.epoxy.addGlidePreloader
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.ui.Orientation
import com.talvelor.app.ui.base.AnalyticsFragment
import com.talvelor.app.ui.feed.main.FeedViewModel
import com.talvelor.app.ui.profile.PublicProfileFragmentArgs
import com.talvelor.app.ui.reportmeme.ReportMemeFragmentArgs
import `fun`.tickle.app.R
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Subclasses supply recyclerView and must assign feedController in setupController. The controller
 * has to be both an EpoxyController and a ControllerCallback, and its feedOrientation is kept
 * equal to the list's orientation.
 */
abstract class BaseFeedFragment<Controller>: AnalyticsFragment()
    where Controller : EpoxyController, Controller : ControllerCallback {

    @Inject lateinit var remoteConfigManager: RemoteConfigRepository
    @Inject lateinit var analytics2: AbTestManager
    /**
     * Read once with get() during setup, then observed as a flow for later changes.
     */
    @Inject lateinit var prefs: AppPreferences
    /**
     * Builds share intents and saves memes to storage for the share and menu actions.
     */
    @Inject lateinit var memeFileManager: MemeFileManager

    /**
     * First assigned in setupRecyclerView; onOrientationChanged compares against it, so it must be
     * set before the observer starts.
     */
    protected lateinit var feedOrientation: Orientation
    /**
     * Holds the same manager as recyclerView.layoutManager, so the scroll listener and the
     * orientation switch need no cast.
     */
    protected lateinit var layoutManager: LinearLayoutManager
    protected lateinit var feedController: Controller

    /**
     * Holds the callback from shareMeme until the share activity returns, then it is cleared so a
     * later result cannot run it again.
     */
    private var shareCallback: (() -> Unit)? = null

    /**
     * Scoped to the activity, so every fragment in that activity shares one FeedViewModel.
     */
    val viewModel: FeedViewModel by activityViewModels()

    /**
     * Registered as a property initializer because result launchers have to be registered before
     * the fragment reaches the created state.
     */
    private val shareLauncher = registerForActivityResult(createActivityResultContract()) { result: Boolean ->
        onShareResult(result)
    }

    /**
     * Reports each fling's target page to onSnapPositionChanged before returning it. The helper
     * can return RecyclerView.NO_POSITION (-1), and that value is passed on too. It is attached
     * only in horizontal mode.
     */
    private val snapHelper = object : PagerSnapHelper() {
        override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
            val newPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
            onSnapPositionChanged(newPosition)
            return newPosition
        }
    }

    protected abstract val recyclerView: RecyclerView

    protected abstract fun setupController()

    /**
     * Lets subclasses test the lateinit controller without risking
     * UninitializedPropertyAccessException.
     */
    protected fun isFeedControllerInitialized(): Boolean = this::feedController.isInitialized

    /**
     * Tied to viewLifecycleOwner, so observation stops when the view is destroyed and restarts
     * with the next one.
     */
    private fun observeFeedOrientation() {
        prefs.feedOrientation
            .asFlow()
            .asLiveData().observe(viewLifecycleOwner, this::onOrientationChanged)
    }

    private fun onOrientationChanged(newFeedOrientation: Orientation) {
        // A value equal to the one already applied, such as the preference read during setup,
        // changes nothing.
        if (newFeedOrientation == feedOrientation) return
        feedOrientation = newFeedOrientation

        when (feedOrientation) {
            Orientation.VERTICAL -> {
                layoutManager.orientation = RecyclerView.VERTICAL
                // Passing null detaches the snap helper, so vertical flings scroll freely.
                snapHelper.attachToRecyclerView(null)
            }
            Orientation.HORIZONTAL -> {
                layoutManager.orientation = RecyclerView.HORIZONTAL
                snapHelper.attachToRecyclerView(recyclerView)
            }
        }

        feedController.feedOrientation = feedOrientation
    }

    /**
     * Hook for subclasses; it fires only in horizontal mode, where the snap helper is attached.
     */
    open fun onSnapPositionChanged(position: Int) { }

    /**
     * Hook called from the scroll listener whenever a new MemeModel becomes the first visible
     * item.
     */
    open fun onMemeVisible(meme: FeedItem) { }

    fun openBottomMenu(
        items: Array<BottomSheetMenuItem>,
        meme: FeedItem,
        onDelete: ((FeedItem) -> Unit)? = null
    ) {
        // Without a view the fragment is not shown, so no menu is opened.
        if (view == null) return
        BottomSheetMenuDialog(items, MemeMenuListener(meme, onDelete))
            .show(childFragmentManager)
    }

    private fun logMemeEvent(meme: FeedItem, action: MemeAction) {
        viewModel.sendMemeEvent(meme, action, screen)
    }

    private fun setupRecyclerView() {
        // Read synchronously here so the layout manager starts in the right orientation before any
        // flow emission.
        feedOrientation = prefs.feedOrientation.get()

        val context = requireContext()
        when (feedOrientation) {
            Orientation.VERTICAL,
            Orientation.HORIZONTAL -> {
                recyclerView.layoutManager = LinearLayoutManager(context, if (feedOrientation == Orientation.HORIZONTAL) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, false)
                    .also { layoutManager = it }

                // Horizontal mode pages one item per fling; vertical mode has no snapping.
                val snapRecyclerView = when (feedOrientation) {
                    Orientation.VERTICAL -> null
                    Orientation.HORIZONTAL -> recyclerView
                }
                snapHelper.attachToRecyclerView(snapRecyclerView)

                recyclerView.addItemDecoration(MemeItemDecoration())
                EpoxyVisibilityTracker().attach(recyclerView)

                // Must run before the preloader and adapter lines below, which read feedController
                // and would throw if it were still unassigned.
                setupController()

                // Preloads bitmaps for up to 10 items ahead through Glide. Preload failures are
                // recorded to Crashlytics instead of being thrown.
                recyclerView.addGlidePreloader(
                    feedController,
                    Glide.with(this),
                    10,
                    { _, e -> FirebaseCrashlytics.getInstance().recordException(e) },
                    EpoxyModelPreloader.with(
                        emptyList(),
                        MemeModel::class.java,
                        ViewBindingFactory,
                        IgnoreModelCallback,
                        { model, target, viewData ->
                            target.startRequest(viewData) { requestManager ->
                                GlideBitmapLoader(requestManager, model, viewData)
                            }
                        }
                    )
                )

                recyclerView.adapter = feedController.adapter

                recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {

                    // Starts at -1 so the first valid position seen always counts as a change.
                    private var previousFirstVisibleItem = -1

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

                        // findFirstVisibleItemPosition gives -1 when nothing is visible, and that
                        // case is ignored.
                        if (previousFirstVisibleItem != firstVisibleItem && firstVisibleItem != -1) {
                            // A vertical scroll from item 3 to 4 (dx 0, dy > 0) logs UP; back to 3
                            // logs DOWN. A horizontal move from 3 to 4 logs LEFT; back to 3 logs
                            // RIGHT.
                            val direction = when {
                                dx == 0 && dy != 0 -> when {
                                    previousFirstVisibleItem > firstVisibleItem -> AnalyticsTracker.SwipeDirection.DOWN
                                    previousFirstVisibleItem < firstVisibleItem -> AnalyticsTracker.SwipeDirection.UP
                                    else -> AnalyticsTracker.SwipeDirection.NONE
                                }
                                dy == 0 && dx != 0 -> when {
                                    previousFirstVisibleItem < firstVisibleItem -> AnalyticsTracker.SwipeDirection.LEFT
                                    previousFirstVisibleItem > firstVisibleItem -> AnalyticsTracker.SwipeDirection.RIGHT
                                    else -> AnalyticsTracker.SwipeDirection.NONE
                                }
                                else -> AnalyticsTracker.SwipeDirection.NONE
                            }
                            // Scrolls that are diagonal or have no delta give NONE and are not
                            // logged, but the stored position below still advances.
                            if (direction != AnalyticsTracker.SwipeDirection.NONE) {
                                analytics.onFeedSwiped(direction)
                            }

                            previousFirstVisibleItem = firstVisibleItem

                            // Any exception from the model lookup is recorded to Crashlytics so
                            // scrolling carries on. Only MemeModel items reach onMemeVisible.
                            try {
                                val memeModel = feedController.adapter.getModelAtPosition(firstVisibleItem) as? MemeModel
                                if (memeModel != null) {
                                    onMemeVisible(memeModel.meme())
                                }
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Passed to the preloader as its per-model signature function and returns null for every
     * model.
     */
    private object IgnoreModelCallback : (EpoxyModel<*>) -> Nothing? {
        override fun invoke(model: EpoxyModel<*>): Nothing? = null
    }

    /**
     * Gives each preloaded view the default metadata that Epoxy measures from it.
     */
    private object ViewBindingFactory : (View) -> ViewMetadata? {
        override fun invoke(view: View): ViewMetadata? {
            return ViewMetadata.getDefault(view)
        }
    }

    /**
     * Builds the bitmap request used for preloading: it sizes the meme to fit width, then loads
     * its image URL keyed by the content's image id.
     */
    private object GlideBitmapLoader :
        (RequestManager, MemeModel, ViewData<out ViewMetadata?>) -> RequestBuilder<out Any> {
        override fun invoke(
            requestManager: RequestManager,
            model: MemeModel,
            viewData: ViewData<out ViewMetadata?>
        ): RequestBuilder<out Any> {
            return requestManager.asBitmap()
                .loadMemeFitWidth(model.meme)
                .loadUrlWithKey(model.meme.imageUrl, model.meme.content.imageId)
        }
    }

    /**
     * The Boolean result is ignored; the stored callback runs once for either outcome and is then
     * dropped.
     */
    private fun onShareResult(result: Boolean) {
        shareCallback
            ?.invoke()
        shareCallback = null
    }

    /**
     * Ignored unless the list is idle and not computing a layout. The offset shifts the found index, so
     * index 5 with offset -1 scrolls to 4. A negative result is skipped.
     */
    fun scrollToMeme(meme: FeedItem, offset: Int) {
        with(recyclerView) {
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE &&
                !isComputingLayout) {
                (layoutManager as LinearLayoutManager).orientation = if (feedOrientation == Orientation.HORIZONTAL) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL
                (adapter as? EpoxyControllerAdapter)
                    ?.let {
                        // Epoxy model ids in this feed are meme timestamps, so the lookup goes by
                        // timestamp.
                        it.indexOfModelWithId(meme.timestamp)
                    }
                    ?.let { index ->
                        val scrollToPosition = index + offset
                        // The target must also be below itemCount; for example, index 9 with
                        // offset 1 in a 10-item list is skipped.
                        if (scrollToPosition > -1 && scrollToPosition < feedController.adapter.itemCount)
                            smoothScrollToPosition(scrollToPosition)
                    }
            }
        }
    }

    /**
     * The delete action runs only if the user confirms in the bottom sheet.
     */
    fun confirmDeleteMeme(meme: FeedItem, onDelete: (FeedItem) -> Unit) {
        val dialog = ConfirmBottomSheet()
        dialog.showWithCallback(
            fragmentManager = childFragmentManager,
            tag = "delete_meme_confirm_dialog",
            callback = DeleteConfirmListener(onDelete, meme)
        )
    }

    /**
     * Carries the meme and the delete action into the confirm callback, which runs only on
     * confirmation.
     */
    private class DeleteConfirmListener(
        private val onDelete: (FeedItem) -> Unit,
        private val meme: FeedItem,
    ) : ConfirmBottomSheet.ConfirmCallback {
        override fun onConfirmed() {
            onDelete(meme)
        }
    }

    protected fun shareMeme(meme: FeedItem, callback: () -> Unit) {
        // The coroutine runs in lifecycleScope, so it is cancelled if the fragment is destroyed.
        lifecycleScope.launch {
            // Stored before the intent is built so that onShareResult can find it when the share
            // activity returns.
            shareCallback = callback

            val intent = memeFileManager.createShareMemeIntent(
                scope = this,
                context = requireContext(),
                meme = meme,
                screenSource = screen,
                onSuccess = callback
            )

            // No intent means no activity result will arrive, so the stored callback is cleared at
            // once.
            if (intent == null) {
                shareCallback = null
            } else {
                shareLauncher.launch(intent)
            }

            // SHARE is logged whether or not an intent was produced.
            logMemeEvent(meme, MemeAction.SHARE)
        }
    }

    protected fun onMemeFinished(
        meme: FeedItem,
        viewTimeMs: Long,
        finishEvent: AnalyticsTracker.FinishEvent,
        finishState: AnalyticsTracker.FinishState,
        byteCount: Int
    ) {
        // Logs a VIEW event through the view model and sends the detailed finish data to
        // analytics, both tagged with this screen.
        logMemeEvent(meme, MemeAction.VIEW)
        analytics.onMemeViewFinished(
            meme,
            viewTimeMs,
            finishEvent,
            finishState,
            byteCount,
            screen
        )
    }

    /**
     * Navigates with the profile id in the arguments bundle, then logs that the profile was
     * opened.
     */
    protected fun openPublicProfile(id: String) {
        val action = PublicProfileFragmentArgs(id)
        findNavController().navigate(R.id.publicProfile, action.toBundle())
        analytics.onPublicProfileOpened(id)
    }

    /**
     * Inner class, so it can reach the fragment's memeFileManager, navigation, view and
     * logMemeEvent.
     */
    inner class MemeMenuListener(
        private val meme: FeedItem,
        private val onDelete: ((FeedItem) -> Unit)?
    ) : BottomSheetMenuDialog.OnMenuItemSelectedListener {

        override fun onItemSelected(item: BottomSheetMenuItem) {
            // Item ids other than these three do nothing.
            when (item.id) {
                "save_meme" -> {
                    memeFileManager.saveMeme(
                        this@BaseFeedFragment,
                        meme,
                        screen,
                        SaveMemeAction(),
                        SaveErrorHandler()
                    )
                }
                "report_meme" -> {
                    findNavController().navigate(
                        R.id.reportMeme,
                        ReportMemeFragmentArgs(meme.memeId).toBundle()
                    )
                }
                "delete_meme" -> {
                    // Delete does nothing unless the caller passed onDelete to openBottomMenu;
                    // otherwise it asks for confirmation first.
                    onDelete?.let { confirmDeleteMeme(meme = meme, onDelete = it) }
                }
            }
        }

        /**
         * On a successful save it logs SAVE and shows a snackbar, but only while the fragment
         * still has a view.
         */
        inner class SaveMemeAction: () -> Unit {
            override fun invoke() {
                logMemeEvent(meme, MemeAction.SAVE)
                view?.let {
                    Snackbar.make(it, "Meme saved", Snackbar.LENGTH_SHORT).show()
                }
            }
        }

        /**
         * On a failed save it shows the given message in a restyled snackbar; nothing is shown if
         * the view is gone.
         */
        inner class SaveErrorHandler: (Throwable?, String) -> Unit {
            override fun invoke(error: Throwable?, message: String) {
                message?.let {
                    view?.let {
                        Snackbar.make(it, message, Snackbar.LENGTH_SHORT)
                            .apply {
                                // Inside apply, view refers to the snackbar's own view, not the
                                // fragment's.
                                view.setBackgroundResource(R.color.vividTangerine)
                                view.findViewById<TextView>(R.id.snackbar_text)
                                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.outerSpace))
                            }
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Adds 4dp on every side of each item, so neighbouring items end up 8dp apart.
     */
    class MemeItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.apply {
                val spacing = 4.dpToPx()
                left = spacing
                right = spacing
                top = spacing
                bottom = spacing
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs only while feedController is unassigned, but the orientation observer is
        // attached for every new view.
        if (isFeedControllerInitialized().not()) {
            setupRecyclerView()
        }
        observeFeedOrientation()
    }
}
