/*
 * Runs a screen where the user fills in their name, email and details, picks a request type and
 * submits a data request, sending each edit and click to RequestMyDataViewModel as a
 * RequestIntent. The view model's state flow drives the progress and failure dialogs and the
 * submit button. Its results flow triggers a toast and back navigation on success. The binding and
 * all flow collectors are set up once per fragment instance, on the first onCreateView, and live
 * in lifecycleScope.
 */
package com.talvelor.app.ui.requestdata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.analytics.AnalyticsTracker
import app.databinding.FragmentRequestMyDataBinding
import app.flowbinding.clicks
import app.flowbinding.dismissDialogByTag
import app.flowbinding.showDialogOnce
import app.flowbinding.showToast
import app.flowbinding.textChanges
import app.profile.RequestMyData
import app.ui.menu.BottomSheetSelectorDialog
import app.ui.menu.BottomSheetSelectorItem
import com.talvelor.app.ui.common.MessageDialogFragment
import com.talvelor.app.ui.common.ProgressDialogFragment
import com.talvelor.app.ui.base.BaseFragment
import base.RequestIntent
import base.RequestState
import base.SendResult
import `fun`.tickle.app.R
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class RequestMyDataFragment : BaseFragment() {

    override val screen: AnalyticsTracker.ScreenSource = AnalyticsTracker.ScreenSource.DATA_REQUEST

    private val viewModel by viewModels<RequestMyDataViewModel>()
    private lateinit var binding: FragmentRequestMyDataBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is kept across view recreation, so the toolbar and collectors are wired only
        // on the first inflation; re-running them would launch duplicate collectors and send
        // duplicate intents.
        if (!::binding.isInitialized) {
            binding = FragmentRequestMyDataBinding.inflate(inflater, container, false)
            setupToolbar()
            bindViewModel()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-renders the current state snapshot each time the view is recreated, since the state
        // collector was launched only once.
        lifecycleScope.launchWhenStarted { renderState(viewModel.state.value) }
    }

    private fun setupToolbar() {
        binding.topBar.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    private fun bindViewModel() {
        lifecycleScope.launchWhenStarted {
            viewModel.state
                .onEach { renderState(it) }
                .collect()
        }
        lifecycleScope.launchWhenStarted {
            viewModel.results
                .onEach { handleSendResult(it) }
                .collect()
        }
        // launchIn starts a separate job in lifecycleScope, so only its start waits for STARTED;
        // the intent collection then runs until lifecycleScope is cancelled.
        lifecycleScope.launchWhenStarted {
            buildIntents()
                .onEach { viewModel.submit(it) }
                .launchIn(lifecycleScope)
        }
    }

    private fun buildIntents(): Flow<RequestIntent> = with(binding) {
        val nameInput = fullNameEditTextLayout.editText!!
            .textChanges()
            .map { RequestIntent.FullNameChanged(it?.toString()) }

        val emailInput = emailEditTextLayout.editText!!
            .textChanges()
            .map { RequestIntent.EmailChanged(it?.toString()) }

        val detailsInput = detailsEditTextLayout.editText!!
            .textChanges()
            .map { RequestIntent.DetailsChanged(it?.toString()) }

        val submit = requestBtn
            .clicks()
            .map { RequestIntent.RequestClicked }

        // The click listener is registered only while this flow is collected, and awaitClose
        // removes it when collection is cancelled, so the listener cannot outlive the flow it
        // sends into.
        val type = callbackFlow<RequestIntent.TypeSelected> {
            requestTypeDropdown.setOnClickListener { showTypePicker(this) }
            awaitClose {
                requestTypeDropdown.setOnClickListener(null)
            }
        }

        // onStart runs before any upstream emission, so the view model always receives the default
        // type first, and the label shows it, before the user touches the picker.
        merge(nameInput, emailInput, detailsInput, submit, type)
            .onStart {
                // title is a string resource id, so this uses the resource overload of setText.
                requestTypeValue.setText(DataRequestType.defaultType().title)
                emit(RequestIntent.TypeSelected(DataRequestType.defaultType()))
            }
    }

    private fun showTypePicker(producer: ProducerScope<RequestIntent.TypeSelected>) {
        with(binding) {
            val requestTypes = DataRequestType.values()
            // An item is marked selected when its resolved title equals the label's current text,
            // which is how the picker reflects the last choice.
            val items = requestTypes
                .mapIndexed { index, type ->
                    BottomSheetSelectorItem(
                        id = index,
                        title = getString(type.title),
                        selected = requestTypeValue.text == getString(type.title)
                    )
                }

            BottomSheetSelectorDialog(
                items.toTypedArray(),
                object : BottomSheetSelectorDialog.OnSelectorItemSelectedListener {
                    override fun onItemSelected(item: BottomSheetSelectorItem?) {
                        // The chosen type is found again by comparing resolved titles, because the
                        // listener gets back only a title; a null item or an unmatched title does
                        // nothing.
                        DataRequestType.values()
                            .firstOrNull { getString(it.title) == item?.title }
                            ?.let { type ->
                                requestTypeValue.setText(type.title)
                                // trySend does not suspend or throw; if the callbackFlow is
                                // already closed, the selection is dropped.
                                producer.trySend(RequestIntent.TypeSelected(type))
                            }
                    }
                }
            ).show(childFragmentManager)
        }
    }

    private fun renderState(state: RequestState) {
        if (state.isLoading) {
            childFragmentManager.showDialogOnce("progress_dialog_tag") {
                ProgressDialogFragment.newInstance()
            }
        } else {
            childFragmentManager.dismissDialogByTag("progress_dialog_tag")
        }
        // The failure dialog is shown only for errors without field validation errors, so invalid
        // input disables the button instead of opening a dialog.
        if (state.hasError && state.validationErrors.isEmpty()) {
            childFragmentManager.showDialogOnce("failed_dialog_tag") {
                MessageDialogFragment.newInstance(
                    R.string.failed_to_send,
                    R.drawable.ic_error
                )
            }
        }

        // isInvisible keeps the button's layout space while hidden, so the form does not shift
        // during loading.
        binding.requestBtn.isInvisible = state.isLoading
        binding.requestBtn.isEnabled = state.validationErrors.isEmpty()
    }

    private fun handleSendResult(result: SendResult<RequestMyData>) {
        when {
            result is SendResult.Success -> {
                requireContext().showToast(
                    getString(R.string.request_my_data_sent)
                )
                findNavController().navigateUp()
            }

            // Failure and any other result are ignored here; the only failure feedback in this
            // fragment is the dialog renderState shows from state.hasError.
            result is SendResult.Failure -> Unit

            else -> Unit
        }
    }
}
