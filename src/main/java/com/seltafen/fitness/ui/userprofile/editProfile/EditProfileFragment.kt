/*
 * Runs the profile editing screen: the profile cells the view model delivers through
 * onGetProfileListResponse are shown in a vertical list, and the save button sends those same cell
 * objects back to viewModel.onSaveClick only after validateProfile passes. Date cells open a date
 * picker, which writes the chosen date back into the cell. The picture cell goes on to
 * chooseImage, showPreview and uploadFile. viewInitialization must assign the lateinit views and
 * the adapter before the click listeners or the loader use them. The saveRequested flag links a
 * save tap to the later onApiResponse, which closes the screen.
 */
package com.seltafen.fitness.ui.userprofile.editProfile

import android.app.DatePickerDialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltafen.fitness.databinding.FragmentEditProfileBinding
import com.seltafen.fitness.modules.profile.cell.HeightSpinnerCell
import com.seltafen.fitness.modules.profile.cell.ProfilePicCell
import com.seltafen.fitness.modules.profile.utils.UserProfileTagKeys
import com.seltafen.fitness.modules.profile.view.userprofilefragments.AbstractEditProfileFragment
import com.seltafen.fitness.support.common.ContentType
import com.seltafen.fitness.support.common.FileSource
import com.seltafen.fitness.support.extension.hideKeyboard
import com.seltafen.fitness.support.extension.showShortToast
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.helper.KeyboardUtil
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.fitness.ui.genericCells.UserInputCellSpinner
import com.seltafen.fitness.ui.userprofile.editProfile.adapter.EditProfileAdapter
import com.seltafen.fitness.upload.ImageUploadUtils
import com.seltafen.repository.db.entities.UploadFile
import com.seltafen.repository.util.AnalyticsUtils
import com.google.firebase.storage.StorageReference
import java.util.Calendar

class EditProfileFragment(): AbstractEditProfileFragment<FragmentEditProfileBinding>(), EditProfileAdapter.CellClickListener, FragmentNavigation {
    lateinit var rvAdapter: EditProfileAdapter
    lateinit var saveButton: AppCompatButton
    lateinit var btBack: AppCompatImageView
    lateinit var headerText: AppCompatTextView
    /**
     * Set only after a save tap passes validation, so a successful response that arrives before
     * any save shows its toast but does not leave the screen.
     */
    private var saveRequested = false

    companion object {
        fun getInstance(): EditProfileFragment {
            return EditProfileFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied to the host activity's window before super.onCreate; ADJUST_RESIZE lets the
        // window shrink while the keyboard is open, so lower cells stay reachable.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.onCreate(savedInstanceState)
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        // Order matters: setupViews assigns saveButton and btBack, which setClickListener reads,
        // and setAdapter creates rvAdapter, which validation and showLoader use.
        setupViews()
        setAdapter()
        setClickListener()

    }

    private fun setupViews() {
        // With no binding, the method returns before assigning any lateinit view.
        val binding = _binding ?: return

        saveButton = binding.buttonView.button
        btBack = binding.headerLayout.ivBack
        headerText = binding.headerLayout.tvTitle
        headerText.text = getString(R.string.editProfile)
        btBack.visibility = View.VISIBLE
        headerText.visibility = View.VISIBLE

    }

    private fun setClickListener() {
        saveButton.setOnClickListener {
            // If validation fails, nothing is sent and no analytics event is logged; the invalid
            // rows show their errors instead.
            if (validateProfile()) {
                (activity as BaseActivity<*, *>?)?.hideKeyboard()
                saveRequested = true
                viewModel.onSaveClick(rvAdapter.items)
                AnalyticsUtils.logEvent("me_profile_updated")
            }
        }

        btBack.setOnClickListener {
            (activity as BaseActivity<*, *>?)?.hideKeyboard()
            activity?.onBackPressed()
        }
    }


    /**
     * Checks every cell instead of stopping at the first failure, so all invalid rows get their
     * error state and a refresh in one pass; returns false if any cell failed.
     */
    private fun validateProfile(): Boolean {

        var isValid = true
        rvAdapter.items.forEachIndexed { index, cell ->
            when (cell) {
                is UserInputCell -> {
                    // True for a null, empty or whitespace-only value, for example "   ".
                    var isInvalid =
                        cell.value == null || cell.value.isNullOrEmpty() || cell.value?.isBlank() ?: true

                    if (isInvalid) {
                        cell.showError = true
                        rvAdapter.notifyItemChanged(index)
                        isValid = false
                    } else {
                        // Height and weight also reject the exact string "0"; "0.0" or "00" pass
                        // this check.
                        when (cell.firestoreKey) {
                            UserProfileTagKeys.HEIGHT.value, UserProfileTagKeys.WEIGHT.value -> {
                                isInvalid =
                                    cell.value == null || cell.value.isNullOrEmpty() || cell.value?.isBlank() ?: true || cell.value == "0"
                                if (isInvalid) {
                                    cell.showError = true
                                    rvAdapter.notifyItemChanged(index)
                                    isValid = false
                                } else {
                                    cell.showError = false
                                    rvAdapter.notifyItemChanged(index)
                                }

                            }
                        }
                    }

                }
                is UserInputCellSpinner -> {
                    // A null spinner value counts as valid because the elvis falls back to false;
                    // only an empty string, after trimming, fails.
                    val isInvalid = cell.value?.trim()?.isEmpty() ?: false
                    if (!isInvalid) {
                        cell.setShowError(false)
                        rvAdapter.notifyItemChanged(index)
                    } else {
                        cell.setShowError(true)
                        rvAdapter.notifyItemChanged(index)
                        isValid = false
                    }
                }
                is HeightSpinnerCell -> {
                    // Valid when either part is nonzero, so 5 and 0 passes, while 0 and 0 fails.
                    if (cell.getSelectedValue1() != 0 || cell.getSelectedValue2() != 0) {
                        cell.setShowError(false)
                        rvAdapter.notifyItemChanged(index)
                    }else{
                        cell.setShowError(true)
                        rvAdapter.notifyItemChanged(index)
                        isValid = false
                    }
                }
            }
        }
        return isValid
    }


    /**
     * Replaces the adapter's items and makes the save button visible at the same time.
     */
    override fun onGetProfileListResponse(list: List<Cell>) {
        rvAdapter.setData(list)
        _binding?.buttonView?.root?.visibility = View.VISIBLE

    }

    private fun setAdapter() {
        val binding = _binding ?: return
        rvAdapter = EditProfileAdapter(this, this)
        binding.rvEditProfile.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.rvEditProfile.adapter = rvAdapter
    }

    private fun closeKeyboard() {
        KeyboardUtil.hideKeyboard(activity)
    }

    /**
     * Only spinner-type cells react here, by closing the keyboard so the picker is not covered.
     */
    override fun onItemClick(cell: Cell) {
        when (cell) {
            is UserInputCellSpinner -> closeKeyboard()
            is HeightSpinnerCell -> closeKeyboard()

        }
    }

    /**
     * Any UserInputCell arriving through this callback is treated as a date field and opens the
     * date picker.
     */
    override fun onCellItemClick(selectedText: String, cell: Cell, position: Int) {
        when (cell) {
            is UserInputCell -> {
                closeKeyboard()
                openDatePickerDialog(cell, position)
            }
            is ProfilePicCell -> {
                AnalyticsUtils.logEvent("me_click_edit_profile_dp")
                closeKeyboard()
                // The image chooser opens only when the view model reports a connection; otherwise
                // only a toast is shown.
                if (viewModel.isConnected()) {
                    chooseImage()
                } else {
                    showToast(getString(com.seltafen.fitness.R.string.noInternetTitle))
                }
            }
        }
    }


    /**
     * The picker starts on the cell's current date parsed with "dd MMM yyyy" (for example "05 Mar
     * 1990"), or on today when the value is null or empty.
     */
    private fun openDatePickerDialog(cell: UserInputCell, position: Int) {
        val myCalendar = Calendar.getInstance()

        val date = cell.value
        if (!date.isNullOrEmpty())
            myCalendar.time = DateHelper.getDate(date, "dd MMM yyyy")

        // DatePicker months are zero-based, as Calendar.MONTH is, so the picked values are copied
        // without an offset.
        val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, month, day ->
            myCalendar[Calendar.YEAR] = year
            myCalendar[Calendar.MONTH] = month
            myCalendar[Calendar.DAY_OF_MONTH] = day
            updateLabel(cell, myCalendar, position)
        }
        // No dialog appears when the fragment has no context.
        context?.apply {
            val datePickerDialog: DatePickerDialog = DatePickerDialog(
                this,
                dateSetListener, myCalendar[Calendar.YEAR],
                myCalendar[Calendar.MONTH],
                myCalendar[Calendar.DAY_OF_MONTH]
            )

            // Latest selectable date is ten years before today
            val calendar = Calendar.getInstance()
            // For example, if today is in 2024, the latest date that can be picked is the same day
            // in 2014.
            calendar.add(Calendar.YEAR, -10)
            datePickerDialog.datePicker.maxDate = calendar.timeInMillis

            datePickerDialog.show()
        }
    }

    /**
     * Formats with the same pattern that openDatePickerDialog parses, so reopening the picker
     * starts on the saved date.
     */
    private fun updateLabel(cell: UserInputCell, myCalendar: Calendar, position: Int) {
        val date = myCalendar.time
        val dob: String =
            DateHelper.format("dd MMM yyyy", date)
        cell.value = dob
        // The row to refresh is found by the DOB key rather than by the position argument; if no
        // DOB row exists, the value is still set but no row is redrawn.
        val positionToUpdate =
            rvAdapter.items.indexOfFirst { (it as? UserInputCell)?.firestoreKey == UserProfileTagKeys.DOB.value }
        if (positionToUpdate != -1)
            rvAdapter.notifyItemChanged(positionToUpdate)


    }

    override fun onError(errorMessage: String) {
        showLongToast(errorMessage)
    }

    /**
     * The success toast is shown for every successful response; going back happens only once a
     * save has been requested.
     */
    override fun onApiResponse(success: Boolean) {
        if (success) {
            Toast.makeText(context, getString(R.string.toast_update_successful), Toast.LENGTH_LONG)
                .show()
            if (saveRequested) activity?.onBackPressed()
        } else
            Toast.makeText(context, getString(com.seltafen.fitness.R.string.toast_update_failure), Toast.LENGTH_LONG)
                .show()
    }

    override fun showPreview(fileName: String) {
        startFragment(
            requireActivity() as BaseActivity<*, *>,
            com.seltafen.fitness.R.id.fl_content,
            ProfileImagePreviewFragment.getInstance(fileName),
            true,
            false,
            true
        )

    }

    /**
     * Wraps one profile image in an UploadFile marked as PROFILE source and IMAGE content and
     * carrying the given date, then passes the one-item list to ImageUploadUtils.
     */
    override fun uploadFile(
        storageReference: StorageReference,
        uri: Uri,
        date: String
    ) {
        val uploadFileList: MutableList<UploadFile> =
            ArrayList()

        uploadFileList.add(
            UploadFile(
                storageReference,
                uri,
                null,
                FileSource.PROFILE,
                ContentType.IMAGE,
                null,
                date,
                null
            )
        )
        ImageUploadUtils.uploadImages(uploadFileList)
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentEditProfileBinding {
        return FragmentEditProfileBinding.inflate(inflater, container, false)
    }

    /**
     * Reaches the picture row's holder through the adapter's delegate, so rvAdapter must already
     * be created.
     */
    override fun showLoader(){
        rvAdapter.delegate.profiePicViewHolder.showLoader(true)

    }
}
