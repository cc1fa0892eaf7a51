/*
 * Shows the supported feed languages, lets the user toggle them and saves the choice through
 * FeedLanguagesViewModel. Clicks on the save button and on list rows are merged into one flow of
 * UiEvent values sent to the view model. The view model's state flow drives the progress dialog,
 * the list selection and the save button. Its event flow either navigates up on success or shows a
 * failure dialog. The binding and controller are rebuilt for each view, so bindViewModel must run
 * only after both are set.
 */
package com.talvelor.app.ui.settings.feed_languages

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.data.source.AuthManager
import com.talvelor.app.ui.common.MessageDialogFragment
import com.talvelor.app.ui.common.ProgressDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentSelectLanguageBinding
import app.flowbinding.clicks
import app.flowbinding.dismissDialogByTag
import app.flowbinding.onLangClick
import app.flowbinding.showDialogOnce
import `fun`.tickle.app.R
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class SelectFeedLanguagesFragment : HiltSelectFeedLanguagesFragment() {

    @Inject lateinit var factory: AuthManager
    @Inject lateinit var tracker: AnalyticsTracker

    /**
     * viewModels scopes the view model to the fragment, not its view, so state outlives view
     * recreation.
     */
    private val viewModel by viewModels<FeedLanguagesViewModel>()
    private lateinit var binding : FragmentSelectLanguageBinding
    /**
     * Recreated with each view; buildIntents listens on it and renderState writes to it.
     */
    private lateinit var feedLanguagesController: SelectFeedLanguagesController

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectLanguageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topBar.setNavigationOnClickListener(this::onNavigationClicked)
        binding.topBar.setTitle(R.string.settings_feed_language_title)
        binding.cancel.setOnClickListener(this::onBackClicked)

        feedLanguagesController = SelectFeedLanguagesController()
        binding.list.adapter = feedLanguagesController.adapter

        // Called last, because buildIntents and renderState need both the binding and the
        // controller in place.
        bindViewModel()
    }

    private fun renderState(state: ViewState) {
        if (state.isLoading) {
            // The same tag links the show and dismiss calls, so any non-loading state removes the
            // dialog shown here.
            childFragmentManager.showDialogOnce("progress_dialog_tag") {
                ProgressDialogFragment.newInstance(R.string.saving)
            }
        } else {
            childFragmentManager.dismissDialogByTag("progress_dialog_tag")
        }
        // The selection is assigned before setData, so setData runs with the new selection already
        // in place.
        feedLanguagesController.selectedFeedLanguages = state.feedLanguages
        feedLanguagesController.setData(state.supportedFeedLanguages)
        // An empty selection disables save, even while loading.
        binding.save.isEnabled = state.feedLanguages.isNotEmpty()
    }

    private fun bindViewModel() {
        // launchWhenStarted holds the block until the view reaches STARTED and cancels it when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // launchIn starts a separate job in the view's lifecycleScope, so once started, intents keep
            // reaching the view model even while the fragment is stopped. Only the first start
            // waits.
            buildIntents().onEach { intent -> viewModel.sendIntent(intent) }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
        // This collect runs inside launchWhenStarted, so rendering is suspended while the view is
        // stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.state.onEach { state -> renderState(state) }.collect() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.events.onEach { effect -> handleEffect(effect) }.collect()
        }
    }

    /**
     * Effects other than these two cases are ignored.
     */
    private fun handleEffect(effect: SaveResult) {
        if (effect is SaveResult.SaveSuccess) {
            findNavController().navigateUp()
        } else if (effect is SaveResult.SaveFeedLanguagesFailure) {
            childFragmentManager.showDialogOnce("failed_dialog_tag") {
                MessageDialogFragment.newInstance(effect.message, R.drawable.ic_close)
            }
        }
    }

    private fun buildIntents(): Flow<UiEvent> {
        // Each save click becomes SaveClick, and each row click becomes SelectLanguage with that
        // language; merge passes them on in arrival order.
        val saveClicks = binding.save.clicks().map { UiEvent.SaveClick }
        val languageSelections =
            feedLanguagesController.onLangClick().map { lang -> UiEvent.SelectLanguage(lang) }
        return merge(saveClicks, languageSelections)
    }

    /**
     * The cancel button leaves without saving; the View parameter only matches the listener
     * signature.
     */
    private fun onBackClicked(view : View) {
        findNavController().navigateUp()
    }

    private fun onNavigationClicked(view : View) {
        findNavController().navigateUp()
    }
}
