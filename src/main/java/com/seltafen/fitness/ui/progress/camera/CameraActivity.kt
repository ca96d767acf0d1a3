package com.seltafen.fitness.ui.progress.camera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityCameraBinding
import com.seltafen.fitness.modules.progress.model.CameraResponse
import com.seltafen.fitness.modules.progress.viewmodel.CameraViewModel
import com.seltafen.fitness.support.common.ProgressImageType
import com.seltafen.fitness.ui.core.BaseScopeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.EnumMap
import java.util.UUID

/**
 * Takes the check-in photos: front, side and back in turn (from the pose at extra "index"; only that one with
 * "checkInEditData"), each over the outline of a body ("gender"). The photos already taken come in
 * "checkInImages". Done gives back, under "data", the [CameraResponse] with the photos' files, named with
 * extra "identifier" (a new one when absent).
 */
class CameraActivity : BaseScopeActivity<CameraViewModel, ActivityCameraBinding>() {

    override val viewModel: CameraViewModel by viewModel()

    private var pose = 0
    private var singlePose = false
    private lateinit var identifier: String

    override fun getBindingView(inflater: LayoutInflater): ActivityCameraBinding = ActivityCameraBinding.inflate(inflater)

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.gender = intent.getStringExtra(GENDER)
        identifier = savedInstanceState?.getString(IDENTIFIER)
            ?: intent.getStringExtra(IDENTIFIER)?.takeIf { it.isNotEmpty() } ?: "${UUID.randomUUID()}.jpg"
        pose = (savedInstanceState?.getInt(INDEX) ?: intent.getIntExtra(INDEX, 0)).coerceIn(0, POSES.size - 1)
        singlePose = intent.getIntExtra(EDIT, 0) == 1
        if (savedInstanceState == null) {
            viewModel.setImages(intent.getSerializableExtra(IMAGES) as? EnumMap<ProgressImageType, String?>)
        }
        showPose()
        _binding?.btnCapture?.setOnClickListener { capture() }
        _binding?.btnDone?.setOnClickListener { finishWithPhotos() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(IDENTIFIER, identifier)
        outState.putInt(INDEX, pose)
    }

    private fun showPose() {
        val binding = _binding ?: return
        binding.tvPose.setText(TITLES[pose])
        val fragment = when (POSES[pose]) {
            ProgressImageType.FRONT -> FrontBodyFragment()
            ProgressImageType.SIDE -> SideBodyFragment()
            ProgressImageType.BACK -> BackBodyFragment()
        }
        supportFragmentManager.beginTransaction().replace(R.id.flCamera, fragment).commitNow()
    }

    private fun capture() {
        if (!viewModel.capture(POSES[pose], identifier)) {
            showToast(getString(R.string.camera_unavailable))
            return
        }
        if (singlePose || pose == POSES.size - 1) {
            finishWithPhotos()
        } else {
            pose++
            showPose()
        }
    }

    private fun finishWithPhotos() {
        val images = viewModel.images()
        val response = CameraResponse(
            images[ProgressImageType.FRONT],
            images[ProgressImageType.SIDE],
            images[ProgressImageType.BACK],
            identifier
        )
        val data = Intent().putExtra("data", Bundle().apply { putParcelable("cameraResponse", response) })
        setResult(if (images.isEmpty()) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
        finish()
    }

    companion object {
        const val GENDER = "gender"
        const val INDEX = "index"
        const val IDENTIFIER = "identifier"
        const val IMAGES = "checkInImages"
        const val EDIT = "checkInEditData"
        private val POSES = listOf(ProgressImageType.FRONT, ProgressImageType.SIDE, ProgressImageType.BACK)
        private val TITLES = listOf(R.string.camera_pose_front, R.string.camera_pose_side, R.string.camera_pose_back)
    }
}
