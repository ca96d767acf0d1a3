/*
 * Shows one check-in's photos, measurement rows and questionnaire answers, and lets the user
 * change them when edit mode is on. viewInitialization reads the CheckInWrap and the edit flag
 * from the arguments, then builds the screen in a fixed order: header, photo strip, question list,
 * measurement rows, listeners, observer. Photo changes are held in two EnumMaps. A camera result
 * adds a new capture to imageHashMap and clears that slot in imageDeletedHashMap; a delete does
 * the reverse. On save, validate copies the typed values into the measurement wrappers and checks
 * photos, measurements and questions, and only then are the check-in and both maps handed to the
 * view model.
 */
package com.seltafen.fitness.ui.checkin.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentEditCheckinBinding
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.modules.checkin.utils.CheckInUtils
import com.seltafen.fitness.modules.progress.model.CameraResponse
import com.seltafen.fitness.questionaire.QuestionnaireActivity
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.common.ProgressImageType
import com.seltafen.fitness.support.common.ProgressImageType.BACK
import com.seltafen.fitness.support.common.ProgressImageType.FRONT
import com.seltafen.fitness.support.common.ProgressImageType.SIDE
import com.seltafen.fitness.support.extension.dipToPixels
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.extension.localeDouble
import com.seltafen.fitness.support.helper.KeyboardUtil
import com.seltafen.fitness.support.utils.NumberFormatter
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.checkin.adapter.CheckInPictureAdapter
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.onboarding.fragments.BodyFatCalculatorFragment
import com.seltafen.fitness.ui.progress.camera.CameraActivity
import com.seltafen.fitness.ui.userprofile.adapter.ProfileQuestionnaireAdapter
import com.seltafen.fitness.vms.EditCheckInViewModel
import com.seltafen.fitness.vms.PhotoDataWrapCell
import com.seltafen.repository.components.CheckInImageType
import com.seltafen.repository.components.CheckInWrap
import com.seltafen.repository.components.MeasurementWrap
import com.seltafen.repository.components.serverUnit
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.QuestionCell
import com.seltafen.repository.data.SUBTYPES

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.ArrayList
import java.util.EnumMap
import java.util.HashMap

/**
 * Acts as the listener for three sources: the picture adapter, the questionnaire adapter, and the
 * measurement rows, which receive this fragment as their click listener in setupMeasurementView.
 */
class EditCheckInFragment :
    BaseFragment<EditCheckInViewModel, FragmentEditCheckinBinding>(),
    CheckInPictureAdapter.CheckInPictureCellListener,
    View.OnClickListener,
    ProfileQuestionnaireAdapter.CellClickListener {

    override val viewModel: EditCheckInViewModel by viewModel()

    companion object {
        // Argument key for the edit flag; the check-in itself travels under the literal key
        // "checkInData", which viewInitialization reads back.
        const val CHECKIN_EDIT_MODE = "edit_mode"
        // Both arguments are always written here. viewInitialization casts them without defaults,
        // so a fragment created any other way must supply both keys.
        fun instance(
            wrap: CheckInWrap,
            isEditMode: Boolean = true
        ): EditCheckInFragment {
            val fragment = EditCheckInFragment()
            val bundle = Bundle()
            bundle.putParcelable("checkInData", wrap)
            bundle.putBoolean(CHECKIN_EDIT_MODE, isEditMode)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned in viewInitialization before any setup step reads it; setupMeasurementView later
     * replaces its measurements list.
     */
    lateinit var checkIn: CheckInWrap
    private lateinit var picAdapter: CheckInPictureAdapter
    private var questionsAdapter: ProfileQuestionnaireAdapter? = null
    /**
     * A key is present only for a slot photographed during this session; first is the captured
     * file path and second is the camera's image identifier, or "" if it had none.
     */
    private var imageHashMap: EnumMap<ProgressImageType, Pair<String, String?>?> =
        EnumMap(ProgressImageType::class.java)
    /**
     * Records existing photos the user removed, as file name and identifier per type; a new
     * capture of the same type removes the entry again.
     */
    private var imageDeletedHashMap: EnumMap<CheckInImageType, Pair<String, String?>?> =
        EnumMap(CheckInImageType::class.java)
    var isEditMode = true

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentEditCheckinBinding {
        return FragmentEditCheckinBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment's own lifecycle because the view does not exist yet. userWrap
        // is set only on a successful result with non-null data, and onClick reads it later.
        UserRepository.getCurrent().observe(this) {
            if (it.isSuccessful) {
                val userWrap = it.data()
                userWrap?.let {
                    viewModel.userWrap = it
                }
            }
        }
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        // checkIn must be set before the setup calls below, since each of them reads it.
        checkIn = arguments?.get("checkInData") as CheckInWrap
        isEditMode = arguments?.get(CHECKIN_EDIT_MODE) as Boolean
        setupView()
        setupPhotoRecycler()
        setupQuestionnaireRecycler()
        // Must run before the save button can be used, because it replaces checkIn.measurements
        // with the wrappers that validate updates.
        setupMeasurementView()
        setupListeners(view)
        setupViewModelObserver()
    }

    private fun setupView() {
        val binding = get_binding() ?: return
        binding.headerLayout.tvTitle.visibility = View.VISIBLE

        // Edit mode and view mode use different title keys; when no context is attached, the
        // bundled string is used directly.
        binding.headerLayout.tvTitle.text = if (isEditMode) {
            context?.let { keyToString(it, "edit_checkin_title", R.string.title_edit_check_in) }
                ?: getString(R.string.title_edit_check_in)
        } else {
            context?.let { keyToString(it, "checkInTitle", R.string.checkinTitle) }
                ?: getString(R.string.checkinTitle)
        }

        binding.editLayoutPhotos.tvTitle.text =
            getString(com.seltafen.fitness.ui.R.string.photosTitle)
        binding.editLayoutMeasurements.tvTitle.text = getString(R.string.measurementsTitle)
        binding.headerLayout.ivBack.visibility = View.VISIBLE
        binding.headerLayout.ivBack.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                com.seltafen.fitness.ui.R.drawable.ic_close
            )
        )
        // The save button is shown only in edit mode, so a read-only check-in can never be
        // validated or saved.
        Visibility(isEditMode, binding.btnSave)

    }

    private fun setupPhotoRecycler() {
        val binding = get_binding() ?: return
        // Fills viewModel.photos; the filter below reads that list, so this call must come first.
        viewModel.setPhotos(checkIn.photos, checkIn.identifier)
        // In view mode only completed photos are kept; edit mode keeps every cell so each slot can
        // be tapped.
        val updatedPhotoCells =
            viewModel.photos.filter { isEditMode || it.wrap.photoData.completed == true }

        // picAdapter is assigned only on this branch; when no photo cell survives the filter, the
        // whole photos section is hidden.
        if (updatedPhotoCells.isNotEmpty()) {
            picAdapter = CheckInPictureAdapter(this, isEditMode)
            binding.photosRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.photosRv.adapter = picAdapter
            picAdapter.setData(
                viewModel.photos.filter { isEditMode || it.wrap.photoData.completed == true },
                photoWidth(requireContext(), activity?.screenWidth()!!)
            )
        } else {
            Visibility(false, binding.editLayoutPhotos.root)
        }
    }

    private fun setupMeasurementView() {
        // Each row view is tagged with its MeasurementWrap so that validate and
        // setBodyFatPercentage can map a view back to its data. A stored 0.0 appears as an empty
        // field, not "0.0".
        val measurements = CheckInUtils.getMeasurementsWrap(checkIn.checkIn.measurements)
        checkIn.measurements = measurements.toMutableList()
        val binding = get_binding() ?: return
        measurements.forEach {
            binding.measurementLayout.addItem(
                it,
                if (it.value == 0.0) "" else format(it.value, 1),
                this,
                isEditMode
            ).tag = it
        }
    }

    private fun setupQuestionnaireRecycler() {
        val binding = get_binding() ?: return
        // Starts empty and is filled when the LiveData emits. Empty emissions are ignored, so an
        // earlier list stays on screen.
        questionsAdapter = ProfileQuestionnaireAdapter(emptyList(), this, isEditMode)

        binding.rvQuestionnaire.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.rvQuestionnaire.adapter = questionsAdapter

        // The section title appears only when the check-in questionnaire is enabled; otherwise the
        // list stays empty.
        if (viewModel.isCheckInQuestionnaireEnabled) {
            Visibility(true, binding.questionsTitle)
            viewModel.checkInQuestions(checkIn).observe(viewLifecycleOwner) { listItemCells ->
                if (listItemCells.isNotEmpty()) questionsAdapter?.updateDataSet(listItemCells)
            }
        }
    }

    private fun setupListeners(view: View) {
        // This handler only passes the captured-image map to the view model; it does not pop the
        // fragment itself.
        get_binding()?.headerLayout?.ivBack?.setOnClickListener {
            viewModel.deleteCheckInImageOnExit(imageHashMap)
        }
        view.findViewById<View>(R.id.btn_save).setOnClickListener {
            if (validate()) {
                KeyboardUtil.hideKeyboard(activity)
                val list = ArrayList<MeasurementWrap>()
                // Writes each wrapper's value into the raw measurement map under its key, if that
                // map exists, while building a fresh list of the same wrappers.
                checkIn.measurements.forEach {
                    list.add(it)
                    checkIn.checkIn.measurements?.put(it.key, it.value)
                }
                // Runs before update, using the same captured paths that are then sent with the
                // check-in.
                showImagesInGallery()
                checkIn.measurements = list
                viewModel.update(
                    checkIn, imageHashMap,
                    imageDeletedHashMap
                )
                // The fragment pops as soon as update is called, without waiting for any result
                // from it.
                activity?.onBackPressed()
            }
        }
    }

    private fun setupViewModelObserver() {
        viewModel.backOnImageDelete.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                activity?.onBackPressed()
            }
        })
    }

    /**
     * Paths are collected in the order front, side, back; slots with no capture or an empty path
     * are skipped.
     */
    private fun showImagesInGallery() {
        val imagePaths = ArrayList<String>()
        if (!TextUtils.isEmpty(imageHashMap[FRONT]?.first)) {
            imagePaths.add(imageHashMap[FRONT]?.first ?: "")
        }
        if (!TextUtils.isEmpty(imageHashMap[SIDE]?.first)) {
            imagePaths.add(imageHashMap[SIDE]?.first ?: "")
        }
        if (!TextUtils.isEmpty(imageHashMap[BACK]?.first)) {
            imagePaths.add(imageHashMap[BACK]?.first ?: "")
        }
        viewModel.showImagesInGallery(imagePaths.toTypedArray())
    }

    private fun validate(): Boolean {
        val binding = get_binding() ?: return false
        val measurements = binding.measurementLayout
        // Each row's text is parsed with the device locale and converted by serverUnit using the
        // unit for that key; a blank field becomes 0.0. The wrapper's value is overwritten even if
        // a later check fails.
        for (i in 0 until measurements.childCount) {
            val view = measurements.getChildAt(i)
            val measurementWrap = view.tag as MeasurementWrap
            val enteredText = view.findViewById<TextView>(R.id.etValueText).text.toString()

            val number = if (enteredText.isNotEmpty()) {
                val localDouble = enteredText.localeDouble()
                serverUnit(localDouble, measurementWrap.tag?.unitTypeOf(measurementWrap.key) ?: "")
            } else 0.0

            measurementWrap.value = number
        }

        // The user's own override takes precedence over the trainer's config. If both are null,
        // the photo and measurement checks are skipped entirely.
        val template = UserRepository.getCurrentUser()?.user?.overrides?.checkin_config
            ?: TrainerRepository.getTrainer()?.trainer?.checkInConfig

        template?.let {
            // Only an explicit false flag triggers the check. With no new front capture, it fails
            // when the stored front photo is not completed or was deleted in this session.
            if (it.photos?.front == false && imageHashMap[ProgressImageType.FRONT] == null) {
                if (!viewModel.isCompleted(CheckInImageType.FRONT)
                    || imageDeletedHashMap[CheckInImageType.FRONT] != null
                ) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.toast_front_image_is_mandatory),
                        Toast.LENGTH_SHORT
                    ).show()
                    return false
                }
            }

            if (it.photos?.side == false && imageHashMap[ProgressImageType.SIDE] == null) {
                if (!viewModel.isCompleted(CheckInImageType.SIDE)
                    || imageDeletedHashMap[CheckInImageType.SIDE] != null
                ) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.toast_side_image_is_mandatory),
                        Toast.LENGTH_SHORT
                    ).show()
                    return false
                }
            }

            if (it.photos?.back == false && imageHashMap[ProgressImageType.BACK] == null) {
                if (!viewModel.isCompleted(CheckInImageType.BACK)
                    || imageDeletedHashMap[CheckInImageType.BACK] != null
                ) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.toast_back_image_is_mandatory),
                        Toast.LENGTH_SHORT
                    ).show()
                    return false
                }
            }

            // forEach is inline, so return false exits validate itself. A wrapper with a null
            // template, or with optional true, is never rejected here.
            checkIn.measurements.forEach { wrap ->
                if (wrap.measurementTemplate?.optional == false && wrap.value <= 0) {
                    Toast.makeText(
                        requireContext(),
                        "${wrap.tag?.valueOf(wrap.key)} ${getString(R.string.field_mandatory)}",
                        Toast.LENGTH_LONG
                    ).show()
                    return false
                }
            }
        }

        // Checked whether or not a check-in config exists.
        if (!viewModel.areMandatoryQuestionsAnswered()) {
            Toast.makeText(
                requireContext(),
                getString(R.string.question_mandatory),
                Toast.LENGTH_LONG
            ).show()
            return false
        }
        // Passes if any measurement is positive, any new photo exists, or at least one existing
        // photo is still undeleted. Example: three stored photos, all three deleted, no capture
        // and all values 0 gives 3 == 3 and no data, so the toast is shown.
        val anyValueEntered =
            checkIn.measurements.find { it.value > 0 } != null || imageHashMap.isNotEmpty() || checkIn.photos.size != imageDeletedHashMap.size
        if (!anyValueEntered) {
            Toast.makeText(
                requireContext(),
                getString(R.string.toast_enter_atleast_one_value),
                Toast.LENGTH_LONG
            ).show()
            return false
        }
        return true
    }

    /**
     * An empty file name marks an unfilled slot, which opens the camera. Otherwise the photo opens
     * in the single-image screen together with any new capture for that position, where 0 is
     * front, 1 is side and 2 is back.
     */
    override fun onItemClick(fileName: String, cell: Cell, position: Int) {
        if (TextUtils.isEmpty(fileName)) {

            val intent = Intent(
                requireActivity(),
                CameraActivity::class.java
            )
            intent.putExtra("index", position)
            // Timestamp inserted into the identifier so each capture gets a unique name
            intent.putExtra(
                "identifier",
                checkIn.identifier.replace(".", ".${System.currentTimeMillis()}.")
            )

            // Passes the paths already captured in this session; a slot with no capture is sent as
            // null.
            val images = EnumMap<ProgressImageType, String?>(
                ProgressImageType::class.java
            )

            images[SIDE] = imageHashMap[SIDE]?.first
            images[FRONT] = imageHashMap[FRONT]?.first
            images[BACK] = imageHashMap[BACK]?.first

            intent.putExtra("checkInImages", images)
            intent.putExtra(
                "gender",
                viewModel.getGender()
            )
            intent.putExtra("checkInEditData", 1)
            // Request code 100 is matched in onActivityResult to read back the captured files.
            startActivityForResult(intent, 100)
        } else {
            val path = when (position) {
                0 -> {
                    imageHashMap[FRONT]?.first
                }
                1 -> {
                    imageHashMap[SIDE]?.first
                }
                2 -> {
                    imageHashMap[BACK]?.first
                }
                else -> {
                    null
                }
            }
            val editCheckSingleInImageFragment =
                EditCheckInSingleImageFragment.newInstance(fileName, path)
            (this as FragmentNavigation).startFragment(
                activity as BaseActivity<*, *>,
                R.id.fl_content,
                editCheckSingleInImageFragment,
                true
            )
        }
    }

    override fun onImageClicked(cell: Cell) {
    }

    override fun onImageDeleteClicked(cell: Cell, position: Int) {
        if (cell is PhotoDataWrapCell) {
            // The slot is marked deleted and any new capture of that type is dropped, so validate
            // and update both treat the slot as empty; the local file is removed by name.
            imageDeletedHashMap[cell.wrap.type] =
                Pair(cell.wrap.fileName(), cell.wrap.identifier)
            // Types other than front, side and back are only recorded as deleted, with nothing
            // removed from imageHashMap.
            when (cell.wrap.type) {
                CheckInImageType.FRONT -> imageHashMap.remove(FRONT)
                CheckInImageType.SIDE -> imageHashMap.remove(SIDE)
                CheckInImageType.BACK -> imageHashMap.remove(BACK)
                else -> null
            }
            viewModel.deleteLocalFile(cell.wrap.fileName())
        }
    }

    override fun onKeyboardNextClicked(position: Int, cell: UserInputCell) {
    }

    override fun onTextChange(changedText: String, cell: Cell) {
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each non-null path in the response fills its slot and cancels a pending deletion of that
        // slot. All slots filled by one response share the same identifier.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            val cameraResponsePar =
                data?.getBundleExtra("data")?.getParcelable<CameraResponse>(
                    "cameraResponse"
                )

            cameraResponsePar?.frontFilePath?.let {
                imageDeletedHashMap.remove(CheckInImageType.FRONT)
                imageHashMap[FRONT] = Pair(it, cameraResponsePar.imageIdentifier ?: "")
            }

            cameraResponsePar?.sideFilePath?.let {
                imageDeletedHashMap.remove(CheckInImageType.SIDE)
                imageHashMap[SIDE] = Pair(it, cameraResponsePar.imageIdentifier ?: "")
            }

            cameraResponsePar?.backFilePath?.let {
                imageDeletedHashMap.remove(CheckInImageType.BACK)
                imageHashMap[BACK] = Pair(it, cameraResponsePar.imageIdentifier ?: "")
            }


            // The cell list is rebuilt from the view model out of both maps, then the whole
            // adapter is refreshed.
            val items = ArrayList<PhotoDataWrapCell>()
            items.addAll(
                viewModel.generateList(
                    imageHashMap,
                    cameraResponsePar?.imageIdentifier ?: "",
                    imageDeletedHashMap
                )
            )
            picAdapter.setItems(items)
            picAdapter.notifyDataSetChanged()
        } else if (resultCode == Activity.RESULT_OK && requestCode == 324 && data != null) {
            val cell =
                data.getParcelableExtra<QuestionCell>("key_question_answer")
            cell?.let {
                viewModel.updateQuestion(it)
            }
        }
    }

    /**
     * If the activity has no window manager, the metrics keep their default and the width returned
     * is 0.
     */
    fun Activity.screenWidth(): Int {
        val displayMetrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(
            displayMetrics
        )
        return displayMetrics.widthPixels
    }

    // Width of a single photo cell, sized so that a little more than two fit beside the margins
    fun photoWidth(context: Context, totalWidth: Int): Int {
        return (
                (totalWidth - dipToPixels(context, 16f) * 2) - (dipToPixels(
                    context,
                    16f
                ) * 1.15)
                ).div(2.15).toInt()
    }

    override fun onAttach(context: Context) {
        // The bottom navigation is hidden only when the host is a HomeActivity; other hosts are
        // left unchanged.
        super.onAttach(context)
        (activity as? HomeActivity)?.hideBottomNavigation()
    }

    /**
     * Opens the body-fat calculator prefilled from this check-in. It relies on viewModel.userWrap
     * having arrived from the onCreate observer, and uses "" when the profile is null.
     */
    override fun onClick(v: View?) {
        val profile = viewModel.userWrap.user.profile
        val value = BodyFatCalculatorFragment.newInstance(
            profile?.gender?: "",
            viewModel.getPrefilledDataForBodyFat(checkIn)
        )
        value.show(
            parentFragmentManager,
            BodyFatCalculatorFragment.TAG
        )
    }

    /**
     * A result of 0.0 leaves the body-fat field untouched, but the measurement values are always
     * passed on to the view model.
     */
    fun onCalculated(bodyFatPct: Double, measurementValues: HashMap<SUBTYPES, Double>) {
        if (bodyFatPct != 0.0) {
            setBodyFatPercentage(bodyFatPct)
        }
        viewModel.setBodyFatMeasurementValues(measurementValues)
    }

    private fun setBodyFatPercentage(bodyFatPct: Double) {
        // Only the displayed text changes, for every row whose key matches BODY_FAT ignoring case.
        // The wrapper's value is updated from that text the next time validate runs.
        val measurements = get_binding()?.measurementLayout ?: return
        for (i in 0 until measurements.childCount) {
            val view = measurements.getChildAt(i)
            val measurementWrap = view.tag as MeasurementWrap
            if (measurementWrap.key.equals(SUBTYPES.BODY_FAT.value, true)) {
                (view as ViewGroup).findViewById<EditText>(R.id.etValueText).setText(
                    NumberFormatter.formatNumber(bodyFatPct)
                )
            }
        }
    }

    override fun onProfileQuestionnaireClick(questionType: String, questionIndex: Int) {
        // A null cell for the index opens nothing; otherwise the answer returns through request
        // code 324.
        val questionCell = viewModel.getQuestionCell(questionIndex)
        questionCell?.let {
            startActivityForResult(
                Intent(requireContext(), QuestionnaireActivity::class.java).putExtra(
                    "key_question_cell", it
                ),
                324
            )
        }
    }

}
