/*
 * Shows the user's check-ins as a vertical list of header and detail cells and routes to the
 * camera, add, edit and photo-pager screens from it. Arguments from newInstance are read in
 * onCreate, and viewInitialization then builds the view, starts observers and opens the camera at
 * most once if the arguments asked for it. The cell list from the viewmodel feeds the adapter and
 * is also kept so that upload events from the event bus can be matched to individual photos.
 * Tapping a completed photo stores its row and column in HomeActivity's static fields, and the
 * exit shared-element callback reads them back to map the transition to the right image. A camera
 * result with request code 100 opens AddCheckInFragment using the target tag chosen before the
 * camera was launched.
 */
package com.seltafen.fitness.ui.checkin.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.app.SharedElementCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionSet

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentCheckinDetailsBinding
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.modules.checkin.delegate.CheckInDetailCell
import com.seltafen.fitness.modules.checkin.delegate.CheckInHeaderCell
import com.seltafen.fitness.modules.checkin.models.CheckInDetailModel
import com.seltafen.fitness.modules.checkin.models.CheckInHeaderModel
import com.seltafen.fitness.modules.checkin.models.ProgressFragmentBundle
import com.seltafen.fitness.modules.checkin.view.AbstractCheckInDetailsFragment
import com.seltafen.fitness.modules.home.viewmodel.HomeActivityViewModel
import com.seltafen.fitness.modules.progress.model.CameraResponse
import com.seltafen.fitness.support.common.FileUploadData
import com.seltafen.fitness.support.common.FitnessEventBus
import com.seltafen.fitness.support.common.ProgressImageType
import com.seltafen.fitness.support.common.UploadState
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.checkin.adapter.CheckInDetailsAdapter
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.onboarding.OnBoardingActivity
import com.seltafen.fitness.ui.progress.adapter.DetailCellListener
import com.seltafen.fitness.ui.progress.camera.CameraActivity
import com.seltafen.fitness.ui.views.ASImageView
import com.seltafen.repository.components.CheckInWrap
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.PlanState
import com.seltafen.repository.util.AnalyticsUtils

import java.util.EnumMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CheckInDetailFragment : AbstractCheckInDetailsFragment<FragmentCheckinDetailsBinding>(),
    View.OnClickListener, FragmentNavigation, DetailCellListener {

    /**
     * Rebuilt in setAdapter on each view creation, because a LayoutManager can be attached to only
     * one RecyclerView.
     */
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Set from arguments in onCreate and cleared the first time the camera opens, so a recreated
     * view does not launch it again.
     */
    private var shouldOpenCamera = false
    /**
     * Created once per fragment instance and reattached to each new RecyclerView, so its data
     * survives view recreation.
     */
    val checkInAdapter = CheckInDetailsAdapter(this)
    /**
     * Passed to AddCheckInFragment after a camera result; it is filled from arguments only when
     * the camera was requested, otherwise by onCheckIn.
     */
    private var targetTag = ""
    /**
     * Last list delivered by the viewmodel; handleLoading scans it to find the photo an upload
     * event refers to.
     */
    private var cellList: List<Cell> = listOf()
    /**
     * Scoped to the activity, so the tab index set here is visible to other fragments of the same
     * activity.
     */
    private val homeViewModel by sharedViewModel<HomeActivityViewModel>()

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCheckinDetailsBinding {
        return FragmentCheckinDetailsBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * The bundle keys must match the ones read in getBundleArguments.
         */
        fun newInstance(shouldOpenCamera: Boolean = false, targetTag: String = ""):
                CheckInDetailFragment {
            val fragment = CheckInDetailFragment()
            val bundle = Bundle()
            bundle.putBoolean("openCamera", shouldOpenCamera)
            bundle.putString("targetTag", targetTag)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getBundleArguments()
        // Subscribed for the whole fragment lifetime, not just the view; the matching unSubscribe
        // is in onDestroy.
        FitnessEventBus.subscribe(this)
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        (activity as? HomeActivity)?.hideBottomNavigation()
        setupView()
        setupListeners()
        setupViewModelObserver()

        // Navigate to camera if it was requested through the arguments.
        checkNavigationToCameraScreen()
    }

    private fun setupListeners() {
        _binding?.completeOnboarding?.setOnClickListener { openOnBoarding() }
        _binding?.ivBack?.setSafeOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Returns early if the binding is gone, so nothing below runs without a view.
     */
    private fun setupView() {
        val binding = _binding ?: return
        setTabHeadingAsPerFireBase()
        val planState = UserRepository.currentUser?.planState()
        // Kotlin binds && tighter than ||, so this is (not Activated and onboarding skipped) or
        // ShouldPurchase; with planState ShouldPurchase it is true whatever the skipped flag says.
        val showOnBoardingOption =
            planState != PlanState.Activated && UserRepository.currentUser?.user?.onboarding_skipped == true || planState == PlanState.ShouldPurchase
        // The onboarding group and the check-in list are shown mutually exclusively from the same
        // flag.
        Visibility(showOnBoardingOption, binding.skippedOnboardingGroup)
        Visibility(!showOnBoardingOption, binding.rvCheckIn)

        Visibility(
            UserRepository.currentUser?.isOnboardingComplete() != true &&
                    UserRepository.currentUser?.planState() != PlanState.Activated,
            binding.completeOnboarding
        )

        // Uses the remotely keyed string, falling back to the local resource given here.
        binding.completeOnboarding.text =
            activity?.keyToString("completeOnboarding", com.seltafen.fitness.ui.R.string.completeProfile)
        val transition: Transition? =
            TransitionInflater
                .from(requireContext())
                .inflateTransition(R.transition.progress_listing_exit_transition)
        // Exit transition runs for 200 ms; onCellClicked later casts it to TransitionSet, so the
        // inflated resource has to be a set.
        transition?.duration = 200
        exitTransition = transition
        setExitSharedElementCallback(mCallback)

        setupListeners()
        setAdapter()

        // Scroll once the list has been laid out
        scrollToPosition()

        AnalyticsUtils.logEvent(
            "screen_view",
            hashMapOf("screen_name" to "checkIn")
        )
        // Resets the shared check-in tab selection to the first tab each time this view is built.
        homeViewModel.setSelectedCheckinTabIndex(0)
    }

    private fun setTabHeadingAsPerFireBase() {
        _binding?.tvHeaderTitle?.text =
            context?.keyToString("checkInTab", R.string.checkinTitle)
                ?: getString(R.string.checkinTitle)
    }

    private fun setupViewModelObserver() {

        // Check-in limit data is requested only after the current user loads successfully, and
        // again on each later successful emission.
        UserRepository.getCurrent().observe(viewLifecycleOwner) {
            if (it.isSuccessful()) {
                viewModel.getCheckInLimitData()
            }
        }

        viewModel.getCheckInLiveData().observe(viewLifecycleOwner) {
            handleCheckInData(it)
        }
        viewModel.planLiveData.observe(viewLifecycleOwner) {
        }

    }

    /**
     * Locks on the fragment instance so the stored list and the adapter data are replaced
     * together.
     */
    @Synchronized
    private fun handleCheckInData(it: List<Cell>) {
        cellList = it
        checkInAdapter.setData(it)
    }

    /**
     * Opens the camera once if it was requested through the fragment arguments.
     */
    private fun checkNavigationToCameraScreen() {
        if (shouldOpenCamera) {
            shouldOpenCamera = false
            openCameraActivity()
        }
    }

    /**
     * Get arguments passed in newInstance
     */
    private fun getBundleArguments() {
        if (arguments != null) {
            // getBoolean defaults to false, so missing arguments mean no camera launch.
            shouldOpenCamera = requireArguments().getBoolean("openCamera")
            if (shouldOpenCamera) {
                targetTag = requireArguments().getString("targetTag", "")
            }
        }
    }

    /**
     * Initialize adapter.
     */
    private fun setAdapter() {
        val binding = _binding ?: return
        layoutManager =
            LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
        binding.rvCheckIn.layoutManager = layoutManager

        binding.rvCheckIn.adapter = checkInAdapter

        // The scroll listener gets the current binding and this fragment, and is added to the new
        // RecyclerView on each view creation.
        binding.rvCheckIn.addOnScrollListener(
            CheckInDetailFragmentSetAdapterClosure(
                binding,
                this
            )
        )
    }

    private fun openOnBoarding() {
        startActivityForResult(
            Intent(activity, OnBoardingActivity::class.java),
            43981
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> activity?.onBackPressed()
        }
    }

    /**
     * Does nothing when the model has no check-in; canEdit is forwarded so the edit screen can
     * decide what it allows.
     */
    override fun onCellEditClicked(checkInModel: CheckInDetailModel) {
        checkInModel.checkIn?.let {
            (activity as BaseActivity<*, *>).startFragment(
                R.id.fl_content,
                EditCheckInFragment.instance(
                    CheckInWrap.make(
                        checkIn = it,
                        forEdit = true
                    ), checkInModel.canEdit
                )
            )
        }
    }

    override fun onCellClicked(
        position: Int,
        parentPosition: Int,
        view: View
    ) {
        // parentPosition selects the check-in row and position the photo within it; getOrNull
        // turns an out-of-range photo index into null instead of an exception.
        val checkInModel = viewModel.getCheckInModel(parentPosition)
        val cardView = viewModel.getPhotos(parentPosition).getOrNull(position)
        // Only photos whose data is marked completed open the pager; a missing photo counts as not
        // clickable.
        val isClickable = cardView?.photoData?.completed ?: false

        if (isClickable) {
            // These static positions are what mCallback reads when mapping the shared element back
            // to this list.
            HomeActivity.currentParentPosition = parentPosition
            HomeActivity.currentChildPosition = position

            val fragment =
                CheckInPagerFragment.newInstance(
                    ProgressFragmentBundle(
                        checkInModel?.week,
                        checkInModel?.date,
                        imagesList = viewModel.getPhotos(parentPosition)
                    )
                )

            _binding?.tvTitle?.visibility = View.GONE
            (exitTransition as TransitionSet).excludeTarget(view, true)
            (activity as? HomeActivity)?.hideBottomNavigation()
            // The image view with id iv_progress inside the tapped cell is shared under its own
            // transition name; the transaction is added to the back stack so back returns to this
            // list.
            parentFragmentManager.beginTransaction()
                .addSharedElement(
                    view.findViewById(R.id.iv_progress),
                    view.findViewById<ASImageView>(R.id.iv_progress).transitionName
                )
                .setReorderingAllowed(true)
                .replace(R.id.fl_content, fragment, CheckInPagerFragment::class.java.name)
                .addToBackStack(null)
                .commit()
        }
    }

    override fun onImageLoadCompleted() {
        // Resumes the postponed enter transition once a cell reports its image has loaded.
        startPostponedEnterTransition()
    }

    override fun getFragment(): BaseFragment<*, *> {
        return this
    }

    override fun onCheckIn(checkInModel: CheckInHeaderModel) {
        targetTag = checkInModel.checkInCard.targetTag
        openCameraActivity()
    }

    /**
     * Uses the row and column stored by onCellClicked to find the matching image in the nested
     * photo list; if either holder is not laid out, or the image is missing, the map is left as
     * the framework built it.
     */
    private val mCallback: SharedElementCallback = object : SharedElementCallback() {
        override fun onMapSharedElements(
            names: List<String>,
            sharedElements: MutableMap<String, View>
        ) {
            val selectedViewHolder =
                _binding?.rvCheckIn
                    ?.findViewHolderForLayoutPosition(HomeActivity.currentParentPosition)
                    ?: return
            val selectedRecyclerViewHolder =
                selectedViewHolder.itemView.findViewById<RecyclerView?>(R.id.rv_images)
                    ?.findViewHolderForAdapterPosition(HomeActivity.currentChildPosition) ?: return
            val navigatingImageView = selectedRecyclerViewHolder.itemView
                .findViewById<ImageView>(R.id.iv_progress)
            sharedElements[names[0]] = navigatingImageView ?: return
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result of the camera launch, which uses request code 100 in
        // openCameraActivity, is handled here.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            //Open the screen to add the check in with the captured photos
            val cameraResponse: CameraResponse? = data?.getBundleExtra("data")
                ?.getParcelable("cameraResponse")
            val fileMap = EnumMap<ProgressImageType, String?>(
                ProgressImageType::class.java
            )
            fileMap[ProgressImageType.FRONT] = cameraResponse?.frontFilePath
            fileMap[ProgressImageType.SIDE] = cameraResponse?.sideFilePath
            fileMap[ProgressImageType.BACK] = cameraResponse?.backFilePath

            (activity as BaseActivity<*, *>).startFragment(
                R.id.fl_content,
                AddCheckInFragment.newInstance(
                    targetTag,
                    cameraResponse
                ),
                false,
                addtoBackstack = Build.VERSION.SDK_INT <= Build.VERSION_CODES.O,
            )
        }
    }

    @Subscribe
    fun observeUploadState(uploadData: FileUploadData) {
        handleLoading(uploadData)
    }

    private fun handleLoading(uploadData: FileUploadData) {
        launch(Dispatchers.Main) {
            // Every photo whose key matches is updated, not just the first; a photo with type key
            // k and identifier 7 matches only a file name of k_7.
            for (i in cellList.indices) {
                val cell = cellList[i]
                //Check photos only
                if (cell !is CheckInHeaderCell) {
                    // Every cell that is not a header is assumed to be a detail cell; any other
                    // Cell type makes this cast throw.
                    cell as CheckInDetailCell
                    val models = cell.checkInDetail.photos
                    for (j in models.indices) {
                        if ("${models[j].imageType.key}_${models[j].identifier}" == uploadData.fileName) {
                            val isLoading = uploadData.uploadState.changeState()
                            // Stored on the model as well, so a later rebind of the cell shows the
                            // same loading state.
                            models[j].isLoading = isLoading
                            launch(Dispatchers.Main) {
                                // Row index i and photo index j identify which view to refresh.
                                updateLoadingState(i, j, isLoading)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun scrollToPosition() {
        val binding = _binding ?: return
        binding.rvCheckIn.addOnLayoutChangeListener(
            CheckInDetailFragmentScrollToPositionClosure(binding)
        )
    }

    override fun onLastItemLoaded(cell: Cell) {
        // Do nothing.
    }

    /**
     * Navigate to camera activity
     */
    private fun openCameraActivity() {
        val intent = Intent(activity, CameraActivity::class.java)
        // Gender from the viewmodel is handed to the camera screen as an extra.
        intent.putExtra("gender", viewModel.getGender())
        startActivityForResult(intent, 100)
    }

    /**
     * INITIALIZED and UPLOADING mean still loading, UPLOADED and FAILED mean done; being an
     * exhaustive when expression, a new UploadState value will not compile until it is mapped
     * here.
     */
    private fun UploadState.changeState(): Boolean {
        return when (this) {
            UploadState.INITIALIZED, UploadState.UPLOADING -> {
                true
            }
            UploadState.UPLOADED, UploadState.FAILED -> {
                false
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the subscribe in onCreate.
        FitnessEventBus.unSubscribe(this)
    }

    override fun onDestroyView() {
        // Cleared before the view is destroyed because excludeTarget may have added a cell view to
        // this transition, which would otherwise outlive the view hierarchy.
        exitTransition = null
        super.onDestroyView()
    }

}
