/*
 * Base class for profile-editing screens. Once the view is prepared, it asks EditProfileViewModel
 * for the editable details and routes each LiveData result to abstract hooks that subclasses
 * implement. For the fragment's whole life it also listens on FitnessEventBus: an UploadProfilePic
 * event becomes a storage reference plus a local file URI, which go to the subclass's uploadFile,
 * and FileUploadData progress goes to the view model. A gallery chooser is started with
 * GALLERY_REQUEST_CODE, and the URI from a successful result is processed in a coroutine.
 */
package com.seltafen.fitness.modules.profile.view.userprofilefragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.profile.viewmodel.EditProfileViewModel
import com.seltafen.fitness.support.common.FileUploadData
import com.seltafen.fitness.support.common.FitnessEventBus
import com.seltafen.fitness.support.common.UploadProfilePic
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.support.utils.FileUtilsUpdate
import com.seltafen.fitness.support.utils.ImageReferenceUtils
import com.seltafen.fitness.support.utils.PermissionCheckerForFragment
import com.seltafen.fitness.support.utils.UploadFileSource
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseScopeFragment
import com.google.firebase.storage.StorageReference
import java.io.File
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class AbstractEditProfileFragment<T : ViewBinding> :
    BaseScopeFragment<EditProfileViewModel, T>(), PermissionCheckerForFragment {

    override val viewModel: EditProfileViewModel by viewModel()

    /**
     * The chooser in openGallery is matched by this code in onActivityResult, while the permission
     * code is checked only in onRequestPermissionsResult.
     */
    private val GALLERY_REQUEST_CODE = 110
    private val GALLERY_PERMISSION_REQUEST_CODE = 111

    override fun onPreparationFinished(view: View) {
        super.onPreparationFinished(view)
        // The request fires before the observers attach, but LiveData hands its latest value to a
        // new active observer, so an early response is still delivered.
        viewModel.getEditProfileDetails()
        observeDataChange()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bus subscription runs from onCreate to onDestroy, which is longer than the view
        // lifecycle the LiveData observers use, and both handlers run on the main thread.
        FitnessEventBus.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        FitnessEventBus.unSubscribe(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun isUploadProfilePic(uploadProfilePic: UploadProfilePic) {
        // A null file name skips the whole upload, including the loader.
        uploadProfilePic.fileName?.let {
            showLoader()
            // The same file name keys both the remote storage path under the PROFILE source and
            // the local app-folder file, so the uploaded object matches the local image.
            val mStorageRef =
                ImageReferenceUtils.getUploadStorageRef(UploadFileSource.PROFILE, it)
            val fileUri = Uri.fromFile(
                File(FileUtilsUpdate.getAppFolderFileFor(FileUtilsUpdate.AppFileType.APP_PROFILE_IMAGE, it))
            )
            uploadFile(mStorageRef, fileUri, DateHelper.getCurrentDate("ddMMYYYY hh:mm:ss"))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getImageUploadProgress(fileUploadData: FileUploadData) {
        viewModel.updateImageProgress(fileUploadData)
    }

    abstract fun uploadFile(
        mStorageRef: StorageReference,
        fileUri: Uri,
        currentDate: String
    )

    private fun observeDataChange() {
        // These observers are tied to viewLifecycleOwner, so they detach when the view is
        // destroyed and are added again on each onPreparationFinished, and only Success and
        // Failure states reach a hook.
        viewModel.profileListLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is DataState.Success -> onGetProfileListResponse(it.data)
                is DataState.Failure -> onError(it.errorMessage)
            }
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            // The emitted value is ignored, so every error emission shows the same fixed string
            // resource.
            onError(getString(R.string.toast_enter_atleast_one_value))
        }
        viewModel.updateLiveData.observe(viewLifecycleOwner) {
            onApiResponse(it)
        }
    }

    abstract fun onError(errorMessage: String)

    abstract fun onGetProfileListResponse(profileList: List<Cell>)

    abstract fun onApiResponse(isSuccess: Boolean)

    abstract fun showLoader()


    private fun openGallery() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(
            Intent.createChooser(intent, getString(R.string.select_media)),
            GALLERY_REQUEST_CODE
        )
    }

    fun chooseImage() {
        openGallery()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == GALLERY_PERMISSION_REQUEST_CODE) {
            openGallery()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, other request codes and results without an Intent or URI do nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == GALLERY_REQUEST_CODE && data != null) {
            data.data?.let {
                compressAndSendFile(it)
            }
        }
    }

    private fun compressAndSendFile(it: Uri) {
        // The call runs in the fragment's own coroutine scope and passes the fragment itself as
        // the second argument.
        launch {
            compressAndSendFileInBackground(it, this@AbstractEditProfileFragment)
        }

    }

    abstract fun showPreview(fileName: String)
}
