/*
 * Drives the home progress tab: a horizontal list of before/after photo comparisons, a list of
 * body measurements, a list of exercise progress cards, and a check-in card. setupView builds all
 * three adapters when the view is initialised. The overridden on...Value callbacks then push data
 * into those adapters and show or hide the matching cards and action links. Taps open detail, list
 * and add screens through addFragments or startFragment into R.id.fl_content. The check-in card
 * starts CameraActivity with request code 100, and onActivityResult turns the photos taken into an
 * AddCheckInFragment, using the targetTag stored when the card was tapped.
 */
package com.seltafen.fitness.ui.progress.progression

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentHomeProgressBinding
import com.seltafen.fitness.explore.ExploreSearchActivity
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.modules.checkin.models.CheckInHeaderModel
import com.seltafen.fitness.modules.checkin.utils.CheckInState
import com.seltafen.fitness.modules.progress.adapter.HomeProgressComparisonImageAdapter
import com.seltafen.fitness.modules.progress.adapter.MeasurementProgressionAdapter
import com.seltafen.fitness.modules.progress.cell.HomeProgressionEmptyImageCell
import com.seltafen.fitness.modules.progress.cell.HomeProgressionImageCell
import com.seltafen.fitness.modules.progress.cell.HomeProgressionSingleImageCell
import com.seltafen.fitness.modules.progress.cell.ProgressionEmptyCell
import com.seltafen.fitness.modules.progress.cell.ProgressionExerciseCell
import com.seltafen.fitness.modules.progress.cell.ProgressionMeasurementCell
import com.seltafen.fitness.modules.progress.model.CameraResponse
import com.seltafen.fitness.modules.progress.view.AbstractHomeProgressionFragment
import com.seltafen.fitness.support.common.ProgressImageType
import com.seltafen.fitness.support.extension.dipToPixels
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.checkin.view.AddCheckInFragment
import com.seltafen.fitness.ui.checkin.view.AddMeasurementFragment
import com.seltafen.fitness.ui.checkin.view.CheckInDetailFragment
import com.seltafen.fitness.ui.checkin.view.CheckInShareFragment
import com.seltafen.fitness.ui.checkin.view.ComparisonFragment
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.onboarding.OnBoardingActivity
import com.seltafen.fitness.ui.progress.adapter.ExerciseProgressionAdapter
import com.seltafen.fitness.ui.progress.camera.CameraActivity
import com.seltafen.fitness.ui.sequencelayout.toPx
import com.seltafen.fitness.ui.userprofile.trackmeasurements.MeasurementTargetFragment
import com.seltafen.repository.core.AggregateRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.ExploreTabType
import com.seltafen.repository.data.PlanState
import java.util.EnumMap

/**
 * Binds FragmentHomeProgressBinding and receives data through the callback methods it overrides
 * from AbstractHomeProgressionFragment.
 */
class HomeProgressionFragment :
  AbstractHomeProgressionFragment<FragmentHomeProgressBinding>(), FragmentNavigation {

  /**
   * Created in setupComparisonRecyclerView; it stays null until setupView runs, so comparison data
   * sent before that is never shown.
   */
  var mComparisonImageAdapter: HomeProgressComparisonImageAdapter? = null
  /**
   * Created in setupMeasurementRecyclerView; onMeasurementProgressionValue drops its data while
   * this is null.
   */
  var mMeasurementAdapter: MeasurementProgressionAdapter? = null
  /**
   * Created in setupExProgressionRecyclerView; onExerciseProgressionValue drops its data while
   * this is null.
   */
  var mExerciseAdapter: ExerciseProgressionAdapter? = null
  /**
   * Written only when a clickable check-in card is tapped and read in onActivityResult; it is a
   * plain field, so if the camera result arrives without a tap on this instance it still holds its
   * initial value.
   */
  private var targetTag = ""

  /**
   * super runs first so the base class finishes its own setup; setupView must run before
   * setupListener only in the sense that both read the same binding, and the adapters it creates
   * must exist before any data callback can fill them.
   */
  override fun viewInitialization(view: View) {
    super.viewInitialization(view)
    (activity as? HomeActivity)?.changeBottomNavigationAppearance(R.id.launcher_progress)
    (activity as? HomeActivity)?.showBottomNavigation()
    setupView()
    setupListener()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only handles the camera request started from the check-in card (request code 100) when it
    // finished with RESULT_OK; cancelled or other requests are ignored.
    if (resultCode == Activity.RESULT_OK && requestCode == 100) {
      val bundle = data?.getBundleExtra("data")
      // cameraResponse is null when the result has no "data" bundle or no "cameraResponse" entry,
      // and it is passed on to AddCheckInFragment as it is.
      val cameraResponse = bundle?.getParcelable<CameraResponse>("cameraResponse")

      val map =
        EnumMap<ProgressImageType, String?>(ProgressImageType::class.java).apply {
          put(ProgressImageType.FRONT, cameraResponse?.frontFilePath)
          put(ProgressImageType.SIDE, cameraResponse?.sideFilePath)
          put(ProgressImageType.BACK, cameraResponse?.backFilePath)
        }

      // The last flag is true only on API 26 (Oreo) and below.
      startFragment(
        activity as BaseActivity<*, *>,
        R.id.fl_content,
        AddCheckInFragment.newInstance(targetTag, cameraResponse),
        false,
        false,
        Build.VERSION.SDK_INT <= Build.VERSION_CODES.O
      )
    }
  }

  /**
   * Returns early when the view binding is already gone, so it is a no-op after the view is
   * destroyed.
   */
  private fun setupView() {
    val binding = _binding ?: return
    with(binding) {
      tvHeaderText.text = activity?.keyToString("progressTitle", com.seltafen.fitness.ui.R.string.user_progress_title)
      // outlineAmbientShadowColor and outlineSpotShadowColor only exist from API 28, so the whole
      // elevation and shadow setup is gated; on older devices the cards keep the elevation from
      // the layout.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        cvExercise.cardElevation = resources.getDimension(R.dimen.margin_6)
        cvExercise.outlineAmbientShadowColor =
          ContextCompat.getColor(requireActivity(), R.color.black_shadow)
        cvExercise.outlineSpotShadowColor =
          ContextCompat.getColor(requireActivity(), R.color.black_shadow)
        cvMeasurementAdd.cardElevation = resources.getDimension(R.dimen.margin_6)
        cvMeasurementAdd.outlineAmbientShadowColor =
          ContextCompat.getColor(requireActivity(), R.color.black_shadow)
        cvMeasurementAdd.outlineSpotShadowColor =
          ContextCompat.getColor(requireActivity(), R.color.black_shadow)
        cvMeasurementTarget.cardElevation = resources.getDimension(R.dimen.margin_6)
        cvMeasurementTarget.outlineAmbientShadowColor =
          ContextCompat.getColor(requireActivity(), R.color.black_shadow)
        cvMeasurementTarget.outlineSpotShadowColor =
          ContextCompat.getColor(requireActivity(), R.color.black_shadow)
        cvShareProgress.cardElevation = resources.getDimension(R.dimen.margin_6)
        cvShareProgress.outlineAmbientShadowColor =
          ContextCompat.getColor(requireActivity(), R.color.black_shadow)
        cvShareProgress.outlineSpotShadowColor =
          ContextCompat.getColor(requireActivity(), R.color.black_shadow)
        cvImageComparison.cardElevation = resources.getDimension(R.dimen.margin_6)
        cvImageComparison.outlineAmbientShadowColor =
          ContextCompat.getColor(requireActivity(), R.color.black_shadow)
        cvImageComparison.outlineSpotShadowColor =
          ContextCompat.getColor(requireActivity(), R.color.black_shadow)
          cvCheckIn.cardElevation = resources.getDimension(R.dimen.margin_6)
          cvCheckIn.outlineAmbientShadowColor =
              ContextCompat.getColor(requireActivity(), R.color.black_shadow)
          cvCheckIn.outlineSpotShadowColor =
              ContextCompat.getColor(requireActivity(), R.color.black_shadow)
      }
      // These three calls create the adapters that the data callbacks later fill.
      setupComparisonRecyclerView()
      setupMeasurementRecyclerView()
      setupExProgressionRecyclerView()
      Visibility(false, toolbar)
    }
  }

  /**
   * Horizontal photo carousel; a tap on a page passes its adapter position to
   * verifyAndShareComparisonImage, the same check the share card uses.
   */
  private fun setupComparisonRecyclerView() {
    val binding = _binding ?: return
    with(binding) {
      with(rvProgress) {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val comparisonInteractionListener =
          object : HomeProgressComparisonImageAdapter.ComparisonInteractionListener {
            override fun onClicked(position: Int) {
              verifyAndShareComparisonImage(position)
            }
          }
        mComparisonImageAdapter =
          HomeProgressComparisonImageAdapter(comparisonInteractionListener)
        adapter = mComparisonImageAdapter
      }
    }
  }

  private fun setupMeasurementRecyclerView() {
    val binding = _binding ?: return
    with(binding) {
      // True for an Activated or InGrace plan; with no current user both comparisons fail and flag
      // is false, hiding the add card and passing false to the adapter.
      val flag =
        (UserRepository.currentUser?.planState() == PlanState.Activated) ||
          UserRepository.currentUser?.planState() == PlanState.InGrace
      Visibility(flag, cvMeasurementAdd)
      with(rvMeasurements) {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val measurementInteractionListener =
          object : MeasurementProgressionAdapter.MeasurementInteractionListener {
            override fun onTileClicked(value: ProgressionMeasurementCell) {
              openMeasurementDetail(value)
            }

            override fun onAddClicked(value: ProgressionMeasurementCell) {
              // Passes the tapped measurement's key, whereas the standalone add card calls
              // openAddMeasurement with the default null key.
              openAddMeasurement(value.measurement.firestoreKey)
            }
          }
        mMeasurementAdapter =
          MeasurementProgressionAdapter(
            measurementInteractionListener,
            flag,
            generateFromHome = true
          )
        adapter = mMeasurementAdapter
      }
    }
  }

  private fun setupExProgressionRecyclerView() {
    val binding = _binding ?: return
    with(binding) {
      with(rvExercise) {
        // Asks the parent views not to intercept touch events; this call is made once, at setup.
        rvExercise.requestDisallowInterceptTouchEvent(true)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val exerciseInteractionListener =
          object : ExerciseProgressionAdapter.ExerciseInteractionListener {
            // Sends the opposite of the cell's current bookmark flag to the repository; the cell
            // itself is not changed here.
            override fun onBookmarkClicked(exercise: ProgressionExerciseCell) {
              exercise.exercise.let {
                AggregateRepository.updateExerciseBookmark(
                  it.exId,
                  it.type,
                  !exercise.exercise.isBookmarked
                )
              }
            }

            override fun onTileClicked(
              exercise: ProgressionExerciseCell,
              selectedType: String?
            ) {
              openExerciseDetail(exercise, selectedType)
            }

          }
        mExerciseAdapter =
          ExerciseProgressionAdapter(exerciseInteractionListener, fromHome = true)
        adapter = mExerciseAdapter
      }
    }
  }

  private fun openSearchExercise() {
    val intent = Intent(requireActivity(), ExploreSearchActivity::class.java)
    intent.putExtra("search_type", ExploreTabType.EXERCISES.value)
    startActivity(intent)
    activity?.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
  }

  private fun openAddExerciseScreen(selectExercise: ProgressionExerciseCell) {
    addFragments(
      activity as BaseActivity<*, *>,
      AddExerciseFragment.newInstance(selectExercise.exercise),
      R.id.fl_content,
      true,
      false,
      true,
      true
    )
  }

  /**
   * Wires the header action links and the static cards; the check-in card gets its own listener in
   * onCheckinHeaderValue because its action depends on the header model.
   */
  private fun setupListener() {
    val binding = _binding ?: return
    with(binding) {
      tvCheckInAction.setSafeOnClickListener {
        openCheckinList()
      }
      tvMeasurementAction.setSafeOnClickListener {
        openMeasurementList()
      }
      tvExerciseAction.setSafeOnClickListener {
        openExerciseList()
      }
      cvMeasurementTarget.setSafeOnClickListener {
        openMeasurementTarget()
      }
      // No key is given, so AddMeasurementFragment receives null.
      cvMeasurementAdd.setSafeOnClickListener { openAddMeasurement() }
      cvShareProgress.setSafeOnClickListener { openImageShare() }
      cvImageComparison.setSafeOnClickListener { openComparisonFragment() }
    }
  }

  /**
   * Shares the comparison page the user is looking at: the first fully visible page, else the last
   * fully visible one, else whichever of the first and last partly visible pages shows more width
   * on screen.
   */
  private fun openImageShare() {
    val binding = _binding
    val layoutManager = binding?.rvProgress?.layoutManager
    // Stops when the binding is gone or the list does not use a LinearLayoutManager.
    val horizontalScrollLayoutManager = layoutManager as? LinearLayoutManager ?: return
    var firstCompletelyVisibleItem =
      horizontalScrollLayoutManager.findFirstCompletelyVisibleItemPosition()
    // findFirstCompletelyVisibleItemPosition returns -1 when no page fits fully, for example when
    // one page is wider than the viewport.
    if (firstCompletelyVisibleItem == -1) {
      firstCompletelyVisibleItem =
        horizontalScrollLayoutManager.findLastCompletelyVisibleItemPosition()
      if (firstCompletelyVisibleItem == -1) {
        // No item is fully visible: pick the one that shows more of itself on screen
        val firstPartiallyVisibleItem = horizontalScrollLayoutManager.findFirstVisibleItemPosition()
        val lastPartiallyVisibleItem = horizontalScrollLayoutManager.findLastVisibleItemPosition()
        val firstVisiblePercent = Rect()
        val lastVisiblePercent = Rect()
        horizontalScrollLayoutManager.findViewByPosition(firstPartiallyVisibleItem)
          ?.getGlobalVisibleRect(firstVisiblePercent)
        horizontalScrollLayoutManager.findViewByPosition(lastPartiallyVisibleItem)
          ?.getGlobalVisibleRect(lastVisiblePercent)
        // Example: the first page shows 120 px and the last 300 px, so the last page is chosen; on
        // equal widths the first wins. A view that cannot be found leaves its Rect empty with
        // width 0.
        firstCompletelyVisibleItem =
          if (firstVisiblePercent.width() < lastVisiblePercent.width()) lastPartiallyVisibleItem
          else firstPartiallyVisibleItem
      }
    }
    // With an empty list every lookup gives -1, and verifyAndShareComparisonImage then finds no
    // item and does nothing.
    verifyAndShareComparisonImage(firstCompletelyVisibleItem)
  }

  /**
   * getOrNull makes an out-of-range position, including -1, a silent no-op. Only an image cell
   * whose first and last check-in photos both have data opens the share screen; a missing photo or
   * an empty-image cell shows a toast, and any other cell type does nothing.
   */
  private fun verifyAndShareComparisonImage(position: Int) {
    val sortedItem = mComparisonImageAdapter?.items?.getOrNull(position)
    if (sortedItem is HomeProgressionImageCell) {
      (sortedItem.imageModel.firstCheckInPhoto.photoData != null &&
          sortedItem.imageModel.lastCheckInPhoto.photoData != null)
        .let { isValid ->
          if (isValid) {
            openComparisonShareFragment(position)
          } else {
            showToast(
              getString(
                com.seltafen.fitness.ui.R.string.progression_image_compare_image_missing
              )
            )
          }
        }
    }
    if (sortedItem is HomeProgressionEmptyImageCell)
      showToast(getString(com.seltafen.fitness.ui.R.string.progression_image_compare_image_missing))
  }

  /**
   * The position only tells the share screen which page to start on; the data itself comes from
   * the view model, and nothing opens when that data is null.
   */
  private fun openComparisonShareFragment(position: Int) {
    val comparisonDataForShare = viewModel.getComparisonDataForShare()
    comparisonDataForShare?.let {
      startFragment(
        activity as BaseActivity<*, *>,
        R.id.fl_content,
        CheckInShareFragment.newInstance(
          position,
          comparisonDataForShare
        )
      )
    }
  }

  /**
   * Checks that the fragment is attached before casting the activity, so a late tile click on a
   * detached fragment does nothing.
   */
  private fun openExerciseDetail(exercise: ProgressionExerciseCell, selectedType: String?) {
    if (activity != null) {
      addFragments(
        activity as BaseActivity<*, *>,
        ExerciseProgressionDetailFragment.newInstance(exercise, selectedType),
        R.id.fl_content,
        true,
        false,
        true,
        true
      )
    }
  }

  /**
   * Hands over the view model's full measurement list together with the tapped name, so the detail
   * screen gets the complete list along with the chosen entry.
   */
  private fun openMeasurementDetail(measurement: ProgressionMeasurementCell) {
    if (activity != null) {
      addFragments(
        activity as BaseActivity<*, *>,
        MeasurementProgressionDetailFragment.newInstance(
          viewModel.mMeasurementCellList,
          measurement.measurement.name
        ),
        R.id.fl_content,
        true,
        false,
        true,
        true
      )
    }
  }

  /**
   * Opens the comparison screen with the view model's measurement list.
   */
  private fun openComparisonFragment() {
    if (activity != null) {
      addFragments(
        activity as BaseActivity<*, *>,
        ComparisonFragment.newInstance(viewModel.mMeasurementCellList),
        R.id.fl_content,
        true,
        false,
        true,
        true
      )
    }
  }

  /**
   * key defaults to null for the standalone add card; measurement tiles pass their own key.
   */
  private fun openAddMeasurement(key: String? = null) {
    addFragments(
      activity as BaseActivity<*, *>,
      AddMeasurementFragment.newInstance(key),
      R.id.fl_content,
      true,
      false,
      true,
      true
    )
  }

  private fun openMeasurementTarget() {
    addFragments(
      activity as BaseActivity<*, *>,
      MeasurementTargetFragment.getInstance(),
      R.id.fl_content,
      true,
      false,
      true,
      true
    )
  }

  private fun openCheckinList() {
    addFragments(
      activity as BaseActivity<*, *>,
      CheckInDetailFragment.newInstance(),
      R.id.fl_content,
      true,
      false,
      true,
      true
    )
  }

  /**
   * Receives the same measurement list as the detail and comparison screens.
   */
  private fun openMeasurementList() {
    addFragments(
      activity as BaseActivity<*, *>,
      MeasurementProgressionListFragment.newInstance(viewModel.mMeasurementCellList),
      R.id.fl_content,
      true,
      false,
      true,
      true
    )
  }

  private fun openExerciseList() {
    addFragments(
      activity as BaseActivity<*, *>,
      ExerciseProgressionListFragment.newInstance(),
      R.id.fl_content,
      true,
      false,
      true,
      true
    )
  }

  /**
   * attachToParent is false because the fragment system attaches the returned root view itself.
   */
  override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?) =
    FragmentHomeProgressBinding.inflate(inflater, container, false)

  /**
   * Fills the photo carousel and decides whether the share and compare cards are shown, based on
   * the kind of cell at the front of the list.
   */
  override fun onComparisonImageValue(imageCellList: List<Cell>?) {
    val binding = _binding ?: return
    with(binding) {
      val comparisonImageAdapter = mComparisonImageAdapter
      // A null or empty list clears the adapter instead of leaving stale pages; when the adapter
      // is null the else branch's safe call does nothing.
      if (!imageCellList.isNullOrEmpty() && comparisonImageAdapter != null) {
        comparisonImageAdapter.setData(imageCellList)
      } else {
        comparisonImageAdapter?.setData(listOf())
      }
      // Carousel, share card and compare card are first shown together for any non-empty list; the
      // checks below can then hide the two cards again, so they must run after this call.
      Visibility(
        !imageCellList.isNullOrEmpty(),
        rvProgress,
        cvShareProgress,
        cvImageComparison
      )
      // A single photo has nothing to compare, so both cards are hidden even though the carousel
      // stays visible.
      if (imageCellList?.getOrNull(0) is HomeProgressionSingleImageCell) {
        Visibility(false, cvShareProgress, cvImageComparison)
      }
      if (imageCellList?.getOrNull(0) is HomeProgressionEmptyImageCell) {
        // An empty-image cell shows the two cards only when its showActions flag is true.
        val shouldShowCta = (imageCellList?.getOrNull(0) as? HomeProgressionEmptyImageCell)?.showActions ?: false
        Visibility(shouldShowCta, cvShareProgress, cvImageComparison)
      }

    }
  }

  /**
   * The "see all" link is hidden when there are no measurements.
   */
  override fun onMeasurementProgressionValue(measurementCellList: List<ProgressionMeasurementCell>) {
    Visibility(measurementCellList.isNotEmpty(), _binding?.tvMeasurementAction)
    mMeasurementAdapter?.let {
      val list = measurementCellList.toMutableList<Cell>()
      // An empty result is replaced with one placeholder cell so the carousel shows a message;
      // this happens after the visibility call, so the link stays hidden.
      if (list.isEmpty())
        list.add(ProgressionEmptyCell(getString(com.seltafen.fitness.ui.R.string.noMeasurementData)))
      it.setData(list)
    }
  }

  /**
   * true shows the target card and the shorter add label; false hides the target card, uses the
   * longer label and sets the add card's margins to 15 dp left, top and right with 0 bottom.
   */
  override fun onMeasurementTargetValue(target: Boolean) {
    val binding = _binding ?: return
    with(binding) {
      if (target) {
        Visibility(true, cvMeasurementTarget)
        binding.tvMeasurementAdd.text =
          getString(com.seltafen.fitness.ui.R.string.addNew)
      } else {
        Visibility(false, cvMeasurementTarget)
        binding.tvMeasurementAdd.text =
          getString(com.seltafen.fitness.ui.R.string.add_measurement_entry)
        (cvMeasurementAdd.layoutParams as ConstraintLayout.LayoutParams).setMargins(
          dipToPixels(requireContext(), 15f),
          dipToPixels(requireContext(), 15f),
          dipToPixels(requireContext(), 15f),
          0,
        )
      }
    }
  }

  /**
   * Chooses at most cardLimit cards, with bookmarked exercises first, each group in its original
   * order. Example with cardLimit 3: five exercises with one bookmarked give that one plus the
   * first two non-bookmarked.
   */
  override fun onExerciseProgressionValue(exerciseCellList: List<ProgressionExerciseCell>) {
    val listSize = exerciseCellList.size
    val cardLimit = viewModel.getExerciseCardLimit()
    val exercises =
      when {
        exerciseCellList.any { it.exercise.isBookmarked } -> {
          val bookmarkSubList =
            exerciseCellList.filter { it.exercise.isBookmarked }.toMutableList()
          // Bookmarks are never trimmed: with cardLimit 3 and four bookmarked exercises, all four
          // are shown and no non-bookmarked ones are added.
          if (bookmarkSubList.size < cardLimit) {
            val remainderList = cardLimit - bookmarkSubList.size
            val nonBookmarked =
              exerciseCellList.filter { !it.exercise.isBookmarked }.toMutableList()
            val remainingList =
              if (nonBookmarked.size > remainderList)
                nonBookmarked.subList(0, remainderList)
              else nonBookmarked
            bookmarkSubList.addAll(remainingList)
          }
          bookmarkSubList
        }
        // With no bookmarks, the list is cut to the first cardLimit entries; a list at or under
        // the limit is kept as it is.
        listSize > cardLimit -> {
          exerciseCellList.subList(0, cardLimit).toMutableList()
        }
        else -> {
          exerciseCellList.toMutableList()
        }
      }.toMutableList<Cell>()
    // The link's visibility is based on the real exercises, before the placeholder below is added.
    Visibility(exercises.isNotEmpty(), _binding?.tvExerciseAction)
    mExerciseAdapter?.let {
      // An empty selection becomes one placeholder cell with a message and a call-to-action text.
      if (exercises.isEmpty()) {
        exercises.add(
          ProgressionEmptyCell(
            getString(com.seltafen.fitness.ui.R.string.noProgressionData),
            getString(com.seltafen.fitness.ui.R.string.noProgressionDataCta)
          )
        )
      }
      it.setData(exercises)
    }
  }

  /**
   * isError is not read; the content is shown when onboarding is complete or the plan is Activated
   * (an InGrace plan alone is not enough here, unlike the measurement add card), otherwise the
   * onboarding prompt replaces the scroll view.
   */
  override fun onPlanValue(isError: Boolean) {
    val binding = _binding ?: return
    with(binding) {
      if ((UserRepository.currentUser?.isOnboardingComplete() == true) ||
          UserRepository.currentUser?.planState() == PlanState.Activated
      ) {
        Visibility(false, _binding?.layoutErrorOnboarding?.root)
        Visibility(true, _binding?.scrollview)
      } else {
        Visibility(true, _binding?.layoutErrorOnboarding?.root)
        Visibility(false, _binding?.scrollview)
        setLayoutErrorStringConfig()
      }
      // The button listener is set in both branches, so it is ready whenever the prompt is shown.
      layoutErrorOnboarding.completeOnboarding.setSafeOnClickListener {
        openOnBoarding()
      }
    }
  }

  /**
   * Each text is looked up with keyToString, paired with a string resource from the UI module.
   */
  private fun setLayoutErrorStringConfig() {
    val binding = _binding ?: return
    with(binding.layoutErrorOnboarding) {
      tvTitle.text = activity?.keyToString("completeOnboardingTitle", com.seltafen.fitness.ui.R.string.completeProfile)
      tvSubtitle.text = activity?.keyToString("completeOnboardingSubtitle", com.seltafen.fitness.ui.R.string.progression_onboarding_placeholder_subtitle)
      completeOnboarding.text = activity?.keyToString("completeOnboarding", com.seltafen.fitness.ui.R.string.completeProfile)
    }
  }

  /**
   * A null model hides the whole check-in card; otherwise the title, the due or overdue label and
   * the click action come from checkInCard.
   */
  override fun onCheckinHeaderValue(checkInHeaderModel: CheckInHeaderModel?) {
    val binding = _binding ?: return
    with(binding) {
      if (checkInHeaderModel != null) {
        cvCheckIn.visibility = View.VISIBLE

        // The title view is hidden when the title is empty.
        if (checkInHeaderModel.checkInCard.title.isNotEmpty()) {
          tvCheckIn.visibility = View.VISIBLE
          tvCheckIn.text = checkInHeaderModel.checkInCard.title
        } else {
          tvCheckIn.visibility = View.GONE
        }

        // At most one of the due and overdue labels is made visible, and only when the subtitle is
        // non-empty; for any other status or an empty subtitle both labels keep their current
        // visibility.
        if (checkInHeaderModel.checkInCard.status == CheckInState.NEXT_ENTRY_DUE &&
              checkInHeaderModel.checkInCard.subTitle.isNotEmpty()) {
          tvDueIn.visibility = View.VISIBLE
          tvOverdue.visibility = View.GONE
          tvDueIn.text = checkInHeaderModel.checkInCard.subTitle
        } else if (checkInHeaderModel.checkInCard.status == CheckInState.CURRENT_OVERDUE &&
              checkInHeaderModel.checkInCard.subTitle.isNotEmpty()) {
          tvOverdue.visibility = View.VISIBLE
          tvDueIn.visibility = View.GONE
          tvOverdue.text = checkInHeaderModel.checkInCard.subTitle
        }

          // This listener replaces any earlier one and uses this call's model. Only a clickable
          // card stores its targetTag and opens the camera with request code 100, which
          // onActivityResult checks for.
          cvCheckIn.setOnClickListener {
            if (checkInHeaderModel.checkInCard.clickable) {
              targetTag = checkInHeaderModel.checkInCard.targetTag
              startActivityForResult(Intent(requireActivity(), CameraActivity::class.java)
                      .putExtra("gender", viewModel.getGender()), 100)
            }
          }
        // When neither label is visible, the header gets 10 px vertical margins, converted by
        // toPx.
        if (tvDueIn.visibility == View.GONE && tvOverdue.visibility == View.GONE) {
          val layoutParam = (clCheckInHeader.layoutParams as FrameLayout.LayoutParams)
          layoutParam.setMargins(0, toPx(10), 0, toPx(10))
          clCheckInHeader.layoutParams = layoutParam
        }
      } else {
        cvCheckIn.visibility = View.GONE
      }
    }
  }

  /**
   * count is not used; any count value shows the check-in action link.
   */
  override fun onCheckInCountValue(count: Int) {
    Visibility(true, _binding?.tvCheckInAction)
  }

  private fun openOnBoarding() {
      val intent = android.content.Intent(requireActivity(), OnBoardingActivity::class.java)
      // Started on the activity with a different request code from 100, so the result goes to the
      // activity's onActivityResult and not to this fragment's.
      activity?.startActivityForResult(intent, 0xABCD)
  }

  /**
   * Returns a color resource id, not a resolved color value.
   */
  override fun statusBarColor(): Int {
    return R.color.title_view_background
  }
}
