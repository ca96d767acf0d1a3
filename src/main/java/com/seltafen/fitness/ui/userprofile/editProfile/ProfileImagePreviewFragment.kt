/*
 * Shows a full-screen preview of one image file from the app's profile-image folder, then either
 * posts it for upload or goes back. The file name comes only from the arguments bundle that
 * getInstance builds, under the imagePath key. Send does not upload anything itself: it posts an
 * UploadProfilePic event on FitnessEventBus and pops this fragment. The view model is requested
 * through Koin's sharedViewModel, so it is scoped to the host activity rather than to this
 * fragment.
 */
package com.seltafen.fitness.ui.userprofile.editProfile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentImagePreviewBinding
import com.seltafen.fitness.modules.profile.view.userprofilefragments.AbstractProfileImagePreviewFragment
import com.seltafen.fitness.modules.profile.viewmodel.EditProfileViewModel
import com.seltafen.fitness.support.common.FitnessEventBus
import com.seltafen.fitness.support.common.UploadProfilePic
import com.seltafen.fitness.support.utils.FileUtilsUpdate
import com.seltafen.fitness.ui.extension.loadImageWithAspect
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ProfileImagePreviewFragment :
    AbstractProfileImagePreviewFragment<EditProfileViewModel, FragmentImagePreviewBinding>() {

    override val viewModel: EditProfileViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding ?: return
        // The !! means the fragment must be created through getInstance; without the argument it
        // throws a NullPointerException here.
        val imageFileName = requireArguments().getString(imagePath)!!

        showImagePreview(
            FileUtilsUpdate.getAppFolderFileFor(
                FileUtilsUpdate.AppFileType.APP_PROFILE_IMAGE,
                imageFileName
            )
        )
        binding.ivSend.setOnClickListener {
            // The event is posted before the pop, so whatever subscribes to UploadProfilePic
            // receives the file name even though this screen is closing.
            FitnessEventBus.postEvent(UploadProfilePic(imageFileName))
            parentFragmentManager.popBackStack()

        }

        binding.ivClose.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun showImagePreview(destinationPath: String) {
        _binding?.ivImagePreview?.loadImageWithAspect(destinationPath)
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentImagePreviewBinding {
        return FragmentImagePreviewBinding.inflate(inflater, container, false)
    }

    /**
     * Both the navigation bar and the status bar are black to match the image background.
     */
    override fun navigationBarColor(): Int {
        return R.color.black
    }

    override fun statusBarColor(): Int {
        return R.color.black
    }


    companion object {
        /**
         * The one key shared by getInstance, which writes it, and onViewCreated, which reads it.
         */
        private const val imagePath = "imagePath"
        fun getInstance(fileName: String): ProfileImagePreviewFragment {
            return ProfileImagePreviewFragment().apply {
                val bundle = Bundle()
                bundle.putString(imagePath, fileName)
                arguments = bundle
            }
        }

    }

}
