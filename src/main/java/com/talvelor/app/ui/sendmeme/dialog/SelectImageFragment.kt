/*
 * Shows the device's pictures in a three-column grid, lets the user pick one, hands its uri to the
 * activity-scoped SendMemeViewModel and reacts to the resulting upload state. Tapping a photo
 * toggles the controller's selectedId and rebuilds the models from its current data, and the
 * choose container is visible only while something is selected. Pressing choose shows a progress
 * dialog under a tag, and each later state emission dismisses it by that tag before navigating on
 * success or showing an error dialog on file-size or general failure.
 */
package com.talvelor.app.ui.sendmeme.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.FragmentSelectImageBinding
import app.flowbinding.dismissDialogByTag
import app.flowbinding.indexOfModelWithId
import app.flowbinding.setVisible
import app.flowbinding.showDialogOnce
import com.talvelor.app.ui.common.MessageDialogFragment
import com.talvelor.app.ui.sendmeme.SendMemeViewModel
import upload.MemeUploadState
import app.upload.PhotoItem
import `fun`.tickle.app.R

class SelectImageFragment : SelectImageFragmentBase() {
    private val viewModel by activityViewModels<SendMemeViewModel>()

    private lateinit var binding: FragmentSelectImageBinding
    private lateinit var selectImageController: SelectImageController

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the observer below is attached, because LiveData hands its latest value to a
        // new observer and a state left from an earlier attempt would otherwise be acted on at
        // once.
        viewModel.clearUploadState()
        viewModel.requestDevicePictures()

        viewModel.stateData.observe(viewLifecycleOwner) {
            // Every emission, whichever branch it takes, ends the progress dialog shown by the
            // choose button.
            childFragmentManager.dismissDialogByTag("progress_dialog_tag")
            when (it) {
                is MemeUploadState.Success -> {
                    findNavController().navigate(R.id.action_selectImage_to_sendMemeFragment)
                }
                is MemeUploadState.FileTooLarge -> {
                    childFragmentManager.showDialogOnce("failed_dialog_tag", FileSizeErrorDialogProvider)
                }
                is MemeUploadState.Failure -> {
                    childFragmentManager.showDialogOnce("failed_dialog_tag") {
                        MessageDialogFragment.newInstance(it.message, R.drawable.ic_illustration_thug)
                    }
                }
                else -> {
                }
            }
        }

        // Uses the lateinit controller assigned further down, which works because LiveData
        // delivers values only once the view lifecycle has started, after this method returns.
        viewModel.picturesData.observe(viewLifecycleOwner) { files ->
            binding.emptyHolder.setVisible(files.isEmpty())
            selectImageController.setData(files)
        }

        selectImageController = SelectImageController(object : PhotoSelectListener {
            override fun onPhotoSelected(photoItem: PhotoItem) {
                // Tapping the selected photo again clears the selection to -1, and tapping another
                // moves it: with selectedId 7, tapping 7 gives -1 and tapping 9 gives 9.
                selectImageController.selectedId = if (photoItem.id == selectImageController.selectedId) -1 else photoItem.id
                // Setting the same data again makes the controller rebuild its models, so each
                // model's selected flag follows the new selectedId.
                selectImageController.setData(selectImageController.currentData)
                binding.chooseContainer.setVisible(selectImageController.selectedId != -1L)
            }
        })

        binding.devicePicturesRV.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.devicePicturesRV.adapter = selectImageController.adapter

        binding.chooseBtn.setOnClickListener {
            childFragmentManager.showDialogOnce("progress_dialog_tag", ProgressDialogProvider)
            // The selected id is turned into an adapter position and used as an index into
            // currentData, which lines up only because buildModels adds exactly one model per
            // item, in list order.
            viewModel.setImageUri(requireContext(), selectImageController.adapter.indexOfModelWithId(selectImageController.selectedId).let {
                selectImageController.currentData?.get(it)?.uri!!
            })
        }
    }
}
