/*
 * Runs the add-check-in screen: a horizontal strip of progress-photo cells, a measurement form,
 * and an optional check-in questionnaire. Photo paths come from the fragment arguments or from
 * CameraActivity results (request 100) into imageHashMap, and each change rebuilds the photo cell
 * list through viewModel.generateList. Questionnaire answers return through request 324 and are
 * handed to viewModel.updateQuestion. Saving is debounced, publishes the photos to the gallery,
 * submits the check-in with compressed images, and uploads them and closes the screen once the
 * view model reports validation. onViewCreated must read the arguments before building the list
 * and create the adapters before filling the photo adapter.
 */
package com.seltafen.fitness.ui.checkin.view

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentAddCheckInBinding
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.modules.checkin.delegate.CheckInPhotoCell
import com.seltafen.fitness.modules.checkin.utils.CheckInUtils
import com.seltafen.fitness.modules.checkin.view.AbstractAddCheckInFragment
import com.seltafen.fitness.modules.progress.model.CameraResponse
import com.seltafen.fitness.questionaire.QuestionnaireActivity
import com.seltafen.fitness.support.common.ProgressImageType
import com.seltafen.fitness.support.extension.dipToPixels
import com.seltafen.fitness.support.helper.KeyboardUtil
import com.seltafen.fitness.support.utils.NumberFormatter
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.checkin.adapter.CheckInPhotosAdapter
import com.seltafen.fitness.ui.checkin.adapter.delegates.CheckInImageSource
import com.seltafen.fitness.ui.checkin.useCases.UploadCheckInImagesUseCase
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.fitness.ui.genericDelegates.FormCellListener
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.onboarding.fragments.BodyFatCalculatorFragment
import com.seltafen.fitness.ui.progress.adapter.DetailCellListener
import com.seltafen.fitness.ui.progress.adapter.ProgressFormAdapter
import com.seltafen.fitness.ui.progress.camera.CameraActivity
import com.seltafen.fitness.ui.userprofile.adapter.ProfileQuestionnaireAdapter
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.QuestionCell
import com.seltafen.repository.data.SUBTYPES
import com.seltafen.repository.hubspot.HubSpotManager
import org.koin.android.ext.android.inject
import java.util.EnumMap
import java.util.UUID

/**
 * Acts as the click listener for header and save views, form cells, photo cells and questionnaire
 * rows; several of these callbacks are intentionally empty.
 */
class AddCheckInFragment : AbstractAddCheckInFragment<FragmentAddCheckInBinding>(), View.OnClickListener,
    FormCellListener,
    DetailCellListener, ProfileQuestionnaireAdapter.CellClickListener {
    private lateinit var checkInPhotosAdapter: CheckInPhotosAdapter
    /**
     * Time of the last accepted save tap, from SystemClock.elapsedRealtime, used for the 3-second
     * debounce in onClick.
     */
    private var mLastClickTime: Long = 0
    private val preference: SharedPreferences by inject()
    private val uploadCheckInImagesUseCase: UploadCheckInImagesUseCase by inject()
    /**
     * Created with the fragment itself as its listener, and filled whenever measurementLiveData
     * emits.
     */
    private val addMeasurementsAdapter = ProgressFormAdapter(this)
    /**
     * Photo cells shown in rvImages; cleared and regenerated from imageHashMap every time the
     * paths change.
     */
    private val list = ArrayList<CheckInPhotoCell>()
    /**
     * File path per photo type, or null when there is none. It feeds the photo list, the camera
     * intent extra, the gallery call and the compressed upload map. EnumMap is Serializable, which
     * lets it travel as an intent extra.
     */
    private var imageHashMap: EnumMap<ProgressImageType, String?> = EnumMap(ProgressImageType::class.java)
    private var cameraResponse: CameraResponse? = null
    /**
     * Set only from the arguments; camera results update cameraResponse.imageIdentifier instead of
     * this field.
     */
    private var imageIdentifier = ""
    /**
     * Tag passed to viewModel.addCheckIn on save.
     */
    private var targetTag = ""
    private var questionsAdapter: ProfileQuestionnaireAdapter? = null
    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentAddCheckInBinding {
        return FragmentAddCheckInBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * The bundle keys "cameraResponse" and "tag" must match the ones read in
         * getBundleArguments.
         */
        fun newInstance(tag: String, cameraResponse: CameraResponse?): AddCheckInFragment {
            val fragment = AddCheckInFragment()
            val args = Bundle()
            args.putParcelable("cameraResponse", cameraResponse)
            args.putString("tag", tag)
            fragment.arguments = args
            return fragment
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? HomeActivity)?.hideBottomNavigation()
        // Arguments must be read first, because generateList below depends on imageHashMap and
        // imageIdentifier.
        getBundleArguments()
        list.clear()
        list.addAll(viewModel.generateList(imageHashMap, imageIdentifier))
        initHeaderView()
        setListeners()
        setAdapter()

        // These observers do nothing with the results; observing them keeps the LiveData active
        // for the view's lifetime.
        uploadCheckInImagesUseCase.resultLiveData.observe(viewLifecycleOwner) {
            /* No -OP */
        }
        viewModel.validateCheckInLiveData().observe(viewLifecycleOwner) {
            /* No -OP */
        }
        viewModel.measurementLiveData.observe(viewLifecycleOwner) {
            addMeasurementsAdapter.setData(it)
        }
        viewModel.addCheckInLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccessful)
                showToast("Data updated successfully")
            else {
                showToast(
                    it.error()?.localizedMessage ?: "Error updating data"
                )
            }
        }
        // The questions title is shown only when the questionnaire is enabled; an empty emission
        // is ignored, so earlier items stay visible.
        if (viewModel.isCheckInQuestionnaireEnabled()) {
            Visibility(true,_binding?.questionsTitle)
            viewModel.checkInQuestions().observe(viewLifecycleOwner) {
                if (it.isNotEmpty()) {
                    questionsAdapter?.setItems(it)
                    questionsAdapter?.notifyDataSetChanged()
                }
            }
        }
        // This must come after setAdapter, because checkInPhotosAdapter is lateinit and reading it
        // earlier throws UninitializedPropertyAccessException.
        checkInPhotosAdapter.setData(list)

    }

    /**
     * With no arguments, every field keeps its default. With no camera response, all three map
     * entries are stored as null.
     */
    private fun getBundleArguments() {
        arguments?.let { bundle ->
            cameraResponse = bundle.getParcelable("cameraResponse")
            imageIdentifier = cameraResponse?.imageIdentifier ?: ""
            targetTag = bundle.getString("tag", "")
            imageHashMap[ProgressImageType.FRONT] = cameraResponse?.frontFilePath
            imageHashMap[ProgressImageType.BACK] = cameraResponse?.backFilePath
            imageHashMap[ProgressImageType.SIDE] = cameraResponse?.sideFilePath
        }
    }

    private fun setAdapter() {
        _binding?.apply {
            checkInPhotosAdapter = CheckInPhotosAdapter(
                CheckInImageSource.ADD_CHECK_IN,
                this@AddCheckInFragment, getImageWidth(), 8
            )

            rvMeasurements.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rvMeasurements.adapter = addMeasurementsAdapter
            rvMeasurements.isNestedScrollingEnabled = false
            rvImages.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            rvImages.adapter = checkInPhotosAdapter
            questionsAdapter = ProfileQuestionnaireAdapter(emptyList(),this@AddCheckInFragment)
            rvQuestionnaire.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            rvQuestionnaire.adapter = questionsAdapter
        }
    }

    /**
     * Computes the thumbnail width as the screen width minus two 16dp margins and 1.15 times 16dp,
     * divided by 2.15. For example, at 1080 px width with 16dp = 48 px: (1080 - 96 - 55.2) / 2.15
     * = 432 px. It falls back to 200 when the fragment has no activity.
     */
    private fun getImageWidth(): Int {
        val width = activity?.let {
            val displayMetrics = DisplayMetrics()
            it.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            (displayMetrics.widthPixels - dipToPixels(
                it, 16f
            ) * 2 - (dipToPixels(
                it, 16f
            ).toDouble() * 1.15)) / 2.15
        } ?: 200.0
        return width.toInt()
    }

    private fun setListeners() {
        _binding?.apply {
            layoutHeader.ivBack.setOnClickListener(this@AddCheckInFragment)
            btnSave.setOnClickListener(this@AddCheckInFragment)
            layoutPhotos.ivEnd.setOnClickListener(this@AddCheckInFragment)
        }
    }

    private fun initHeaderView() {

        _binding?.apply {
            layoutPhotos.tvTitle.text = getString(com.seltafen.fitness.ui.R.string.photosTitle)
            layoutHeader.ivBack.visibility = View.VISIBLE
            layoutHeader.tvTitle.visibility = View.VISIBLE
            // Uses the text returned by keyToString, and falls back to the string resource when
            // there is no context or the lookup returns null.
            layoutHeader.tvTitle.text = context?.keyToString("add_checkin_title", R.string.title_add_check_in)
                ?: getString(
                    R.string.title_add_check_in
                )
            layoutPhotos.ivEnd.visibility = View.GONE
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_end -> {
                val intent = Intent(requireActivity(), CameraActivity::class.java)
                // Uses request code 100, shared with onCellClicked, so onActivityResult merges the
                // returned photos.
                intent.putExtra("checkInImages", imageHashMap)
                intent.putExtra("gender", viewModel.gender)
                intent.putExtra("identifier", imageIdentifier)
                startActivityForResult(intent, 100)
            }

            R.id.iv_back -> {
                closeActivity()
            }

            R.id.btn_save -> {
                KeyboardUtil.hideKeyboard(activity)
                // A second save tap within 3000 ms of the last accepted one is ignored, which
                // prevents duplicate check-ins.
                if ((SystemClock.elapsedRealtime() - mLastClickTime) < 3000) {
                    return
                }
                mLastClickTime = SystemClock.elapsedRealtime()

                HubSpotManager.logHubSpotEvent("client_checked_in")
                showImagesInGallery()
                // A fresh id names the compressed images and the "<id>.jpg" file passed to
                // addCheckIn.
                val id = UUID.randomUUID().toString()
                // If no camera response ever arrived, either from the arguments or from a camera
                // result, nothing is submitted and the screen just closes.
                cameraResponse?.let { camResponse ->
                    val imageMap = CheckInUtils.getCompressedImageMap(id, imageHashMap)
                    viewModel.addCheckIn(targetTag, imageMap, "$id.jpg")
                    // Each accepted save adds another observer here; the upload and the close
                    // happen only when validation emits true.
                    viewModel.isValidated().observe(viewLifecycleOwner) {
                        if (it) {
                            uploadCheckInImagesUseCase.execute(imageMap)
                            closeActivity()
                        }
                    }
                } ?: closeActivity()

            }

        }
    }

    /**
     * Collects the non-empty paths in the order front, side, back before passing them to the view
     * model.
     */
    private fun showImagesInGallery() {
        val list = arrayListOf<String>()
        if (!imageHashMap[ProgressImageType.FRONT].isNullOrEmpty()) {
            list.add(imageHashMap[ProgressImageType.FRONT]!!)
        }
        if (!imageHashMap[ProgressImageType.SIDE].isNullOrEmpty()) {
            list.add(imageHashMap[ProgressImageType.SIDE]!!)
        }
        if (!imageHashMap[ProgressImageType.BACK].isNullOrEmpty()) {
            list.add(imageHashMap[ProgressImageType.BACK]!!)
        }
        viewModel.showImagesInGallery(list.toTypedArray())
    }

    override fun onItemClick(selectedText: String, cell: Cell, position: Int) {
        /*No Op*/
    }

    override fun onTextChange(changedText: String, cell: Cell) {
        /*No Op*/
    }

    override fun onLastItemLoaded(cell: Cell) {
        /*No Op*/
    }

    /**
     * Same as the photos button, plus the tapped cell's position as "index".
     */
    override fun onCellClicked(position: Int, parentPosition: Int, view: View) {
        val intent = Intent(requireActivity(), CameraActivity::class.java)
        intent.putExtra("index", position)
        intent.putExtra("identifier", imageIdentifier)
        intent.putExtra("checkInImages", imageHashMap)
        intent.putExtra("gender", viewModel.gender)
        startActivityForResult(intent, 100)
    }


    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 100: merges the camera result into the current state. Only non-null paths
        // overwrite earlier ones, so a photo missing from the result keeps its previous path.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            val bundle = data?.getBundleExtra("data")
            val response = bundle?.getParcelable<CameraResponse>("cameraResponse")
            // The first result is adopted as cameraResponse when none came with the arguments;
            // later results only update its fields.
            if (cameraResponse == null) cameraResponse = response
            // The identifier is always replaced, and becomes "" when the result carries none.
            cameraResponse?.imageIdentifier = response?.imageIdentifier ?: ""
            response?.frontFilePath?.let {
                imageHashMap[ProgressImageType.FRONT] = it
                cameraResponse?.frontFilePath = it
            }
            response?.sideFilePath?.let {
                imageHashMap[ProgressImageType.SIDE] = it
                cameraResponse?.sideFilePath = it
            }
            response?.backFilePath?.let {
                imageHashMap[ProgressImageType.BACK] = it
                cameraResponse?.backFilePath = it
            }
            // Regenerates the cells with the merged paths and redraws the whole strip.
            list.clear()
            list.addAll(viewModel.generateList(imageHashMap, cameraResponse?.imageIdentifier ?: ""))
            checkInPhotosAdapter.setItems(list)
            checkInPhotosAdapter.notifyDataSetChanged()

        } else if (resultCode == Activity.RESULT_OK && requestCode == 324 && data != null) {
            val questionAnswer = data.getParcelableExtra<QuestionCell>("key_question_answer")
            questionAnswer?.let { viewModel.updateQuestion(it) }
        }
    }

    override fun onImageLoadCompleted() {
        /*No Op*/
    }

    override fun onKeyboardNextClicked(position: Int, cell: UserInputCell) {
        // When position equals itemCount - 2, the keyboard is hidden. Otherwise focus moves to the
        // EditText two positions ahead, but only if that row's view holder is currently laid out.
        if (position == addMeasurementsAdapter.itemCount - 2) {
            KeyboardUtil.hideKeyboard(
                activity
            )
        } else {
            _binding?.rvMeasurements?.findViewHolderForLayoutPosition(position + 2)?.itemView?.findViewById<EditText?>(
                R.id.etValueText
            )?.requestFocus()
        }
    }

    override fun onImageClicked(cell: Cell) {
        KeyboardUtil.hideKeyboard(activity)
        // Gender comes from the current user's profile, or null when no user or profile is loaded.
        val gender = UserRepository.getCurrentUser()?.user?.profile?.gender
        BodyFatCalculatorFragment.newInstance(gender, getBodyFatPrefilledData()).show(parentFragmentManager, BodyFatCalculatorFragment.TAG)
    }

    /**
     * The map starts with only HEIGHT, which may be null, so hips, waist and neck always come from
     * the stored preference floats, defaulting to 0.0 when unset.
     */
    private fun getBodyFatPrefilledData(): HashMap<SUBTYPES, Double?> {
        val map = hashMapOf(Pair(SUBTYPES.HEIGHT, UserRepository.getCurrentUser()?.user?.profile?.height))
        if (!map.containsKey(SUBTYPES.HIPS))
            map[SUBTYPES.HIPS] = preference.getFloat("hip_value_f", 0.0f).toDouble()
        if (!map.containsKey(SUBTYPES.WAIST))
            map[SUBTYPES.WAIST] = preference.getFloat("waist_value_f", 0.0f).toDouble()
        if (!map.containsKey(SUBTYPES.NECK))
            map[SUBTYPES.NECK] = preference.getFloat("neck_value_f", 0.0f).toDouble()
        return map
    }

    override fun getFragment(): BaseFragment<*, *> {
        return this
    }

    /**
     * Closes the screen through the activity's back handling, not by finishing it directly.
     */
    private fun closeActivity() {
        activity?.onBackPressed()
    }

    /**
     * A value of 0.0 is treated as "no result" and leaves the form unchanged.
     */
    fun onCalculated(value: Double, data: HashMap<SUBTYPES, Double>){
        if (value != 0.0) {
            setBodyFatPercentage(value)
        }
    }

    /**
     * Writes the formatted value into the first UserInputCell whose firestoreKey equals "Body_Fat"
     * ignoring case (so "body_fat" also matches), then refreshes only that row.
     */
    private fun setBodyFatPercentage(value:Double){
        for (cell in addMeasurementsAdapter.items) {
            if (cell is UserInputCell) {
                if (cell.firestoreKey.equals("Body_Fat", true)) {
                    cell.setValue(NumberFormatter.formatNumber(value))
                    addMeasurementsAdapter.notifyItemChanged(addMeasurementsAdapter.items.indexOf(cell))
                    break
                }
            }
        }
    }

    /**
     * Launches the questionnaire for the cell at questionIndex; if the view model has no cell
     * there, nothing is started.
     */
    override fun onProfileQuestionnaireClick(questionType: String, questionIndex: Int) {
        viewModel.getQuestionCell(questionIndex)?.let {
            startActivityForResult(
                Intent(requireContext(), QuestionnaireActivity::class.java)
                    .putExtra("key_question_cell", it),
                324
            )
        }
    }
}
