package com.seltafen.fitness.ui.checkin.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentCheckInSingleImageBinding
import com.seltafen.fitness.modules.checkin.utils.CheckInUtils
import com.seltafen.fitness.support.glide.GlideApp
import com.seltafen.fitness.support.glide.LocalStorageFile
import com.seltafen.fitness.support.utils.ImageReferenceUtils
import com.seltafen.fitness.support.utils.UploadFileSource
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.core.BaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A photo of the check-in being edited, full screen: the new file at [PATH] when it was just taken, else the
 * stored photo [FILE_NAME] (from this device's copy or the check-in storage).
 */
class EditCheckInSingleImageFragment : BaseFragment<BaseViewModel, FragmentCheckInSingleImageBinding>() {

    override val viewModel: BaseViewModel by viewModel()

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCheckInSingleImageBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        val binding = _binding ?: return
        val fileName = arguments?.getString(FILE_NAME).orEmpty()
        val path = arguments?.getString(PATH)
        binding.ivBack.setOnClickListener { activity?.onBackPressed() }
        val image: Any = path ?: LocalStorageFile(
            CheckInUtils.getLocalFilePath(fileName),
            ImageReferenceUtils.getDownloadStorageRef(UploadFileSource.CHECK_IN, fileName, false)
        )
        GlideApp.with(binding.ivProgressSingle)
            .load(image)
            .placeholder(R.drawable.ic_placeholder_big)
            .into(binding.ivProgressSingle)
    }

    override fun statusBarColor(): Int = R.color.black

    companion object {
        private const val FILE_NAME = "fileName"
        private const val PATH = "path"

        fun newInstance(fileName: String, path: String?): EditCheckInSingleImageFragment =
            EditCheckInSingleImageFragment().apply {
                arguments = Bundle().apply {
                    putString(FILE_NAME, fileName)
                    putString(PATH, path)
                }
            }
    }
}
