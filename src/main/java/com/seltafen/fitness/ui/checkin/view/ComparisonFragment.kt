/*
 * Shows a before/after comparison of two check-ins: a pager of paired photos, date titles for each
 * side and a list of measurement values. Once the view exists, the fragment registers observers on
 * the shared view model. Each comparison emission fills the list, stores the photo map, sets the
 * titles and rebuilds the pager. Tapping the left or right header opens SelectCheckInFragment with
 * the current dates. The chosen dates return through onActivityResult, which asks the view model
 * to reload each side, and that reload feeds the same observer again. photosMap is only assigned
 * when comparison data arrives, so the header clicks and the share button depend on that having
 * happened first.
 */
package com.seltafen.fitness.ui.checkin.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentComparisonBinding
import com.seltafen.fitness.modules.checkin.models.ComparePhotosModel
import com.seltafen.fitness.modules.checkin.models.ComparisonValueModel
import com.seltafen.fitness.modules.checkin.view.AbstractComparisonFragment
import com.seltafen.fitness.modules.home.viewmodel.HomeActivityViewModel
import com.seltafen.fitness.modules.progress.model.ProgressionMeasurementModel
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.checkin.adapter.ComparisonMeasurementAdapter
import com.seltafen.fitness.ui.checkin.adapter.PhotoComparisonPagerAdapter
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.repository.data.PhotoData
import com.seltafen.repository.util.AnalyticsUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Serves as the click listener for the header containers and as the cell listener passed to the
 * measurement adapter.
 */
class ComparisonFragment : AbstractComparisonFragment<FragmentComparisonBinding>(),
    View.OnClickListener, FragmentNavigation,
    ComparisonMeasurementAdapter.CellClickListener {
    /**
     * Filled from the fragment arguments in setupView and left null when they are missing.
     */
    private var mMeasurementList: List<ProgressionMeasurementModel>? = null
    /**
     * Keyed by the strings "before" and "after", which are the left and right sides of the
     * comparison.
     */
    private lateinit var photosMap: HashMap<String, ComparePhotosModel>
    /**
     * Set to true by the error observer and back to false by each successful comparison emission.
     */
    var isErrorOccurred = false

    private lateinit var vpAdapter: PhotoComparisonPagerAdapter
    private val checkInAdapter = ComparisonMeasurementAdapter(this)
    /**
     * Koin scopes this view model to the host activity, so it is shared with other fragments of
     * that activity.
     */
    private val homeViewModel: HomeActivityViewModel by sharedViewModel()

    companion object {
        const val MEASUREMENT_LIST = "measurement_list"
        // The list is stored as an array through putSerializable, and setupView casts it back to
        // Array<ProgressionMeasurementModel>.
        fun newInstance(measurement: List<ProgressionMeasurementModel>): ComparisonFragment {
            val fragment = ComparisonFragment()
            val args = Bundle()
            args.putSerializable(MEASUREMENT_LIST, measurement.toTypedArray())
            fragment.arguments = args
            return fragment
        }
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentComparisonBinding = FragmentComparisonBinding.inflate(inflater, container, false)

    /**
     * setupView runs first and shows the progress bar; observers are registered last so emitted
     * data finds the adapter already attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setListeners()
        setAdapter()
        setupViewModelObserver()
    }

    /**
     * The bottom navigation is hidden only when the host is a HomeActivity; any other host is left
     * unchanged.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? HomeActivity)?.hideBottomNavigation()
    }

    private fun setupViewModelObserver() {
        // Without a binding no observers are registered, so nothing would ever clear the progress
        // bar.
        val binding = _binding ?: return

        //Default Left / Right Check-In Data
        viewModel.getCheckInData()

        viewModel.comparisonLiveDataRightCheckIn.observe(
            viewLifecycleOwner
        ) {
        }

        viewModel.getCheckInAggregateData()?.observe(
            viewLifecycleOwner
        ) {
        }

        AnalyticsUtils.logEvent(
            "screen_view",
            hashMapOf(Pair("screen_name", "progress"))
        )

        // Each success hides the error layout and progress bar, shows the dates, then refreshes
        // the list, titles and pager from the same model.
        viewModel.comparisonLiveData.observe(viewLifecycleOwner) { model ->
            isErrorOccurred = false
            binding.layoutError.root.visibility = View.GONE
            binding.layoutDate.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            checkInAdapter.setData(model.measurementList)

            setViewData(model.photosMap)
            setViewPagerData(model.photosMap)
            // Either date is sent as null when its side has no entry in the map.
            AnalyticsUtils.logEvent(
                "progress_comparison_screen",
                hashMapOf(
                    Pair("startDate", model.photosMap["before"]?.date),
                    Pair("endDate", model.photosMap["after"]?.date),
                    Pair("start_date", "")
                )
            )

        }

        // Marks the error state, then runs showError in a coroutine on the main dispatcher.
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            isErrorOccurred = true
            CoroutineScope(Dispatchers.Main).launch {
                showError(it, binding)
            }
        }
    }

    private fun setupView() {
        val args = arguments
        (args?.getSerializable(MEASUREMENT_LIST) as? Array<ProgressionMeasurementModel>)?.let {
            mMeasurementList = it.toMutableList()
        }
        setTabHeadingAsPerFireBase()
        // Stays visible until the first comparison emission hides it.
        _binding?.progressBar?.visibility = View.VISIBLE
    }

    /**
     * Reformats each date with the same input and output pattern, so a side missing from the map
     * gets whatever formatDate returns for null.
     */
    private fun setViewData(map: HashMap<String, ComparePhotosModel>) {
        photosMap = map
        val dateBefore =
            DateHelper.formatDate("dd MMM yyyy", "dd MMM yyyy", photosMap["before"]?.date)
        _binding?.tvTitleLeft?.text = dateBefore

        val dateAfter =
            DateHelper.formatDate("dd MMM yyyy", "dd MMM yyyy", photosMap["after"]?.date)
        _binding?.tvTitleRight?.text = dateAfter
    }

    private fun setViewPagerData(photosMap: HashMap<String, ComparePhotosModel>) {
        val binding = _binding ?: return
        binding.tlDots.setupWithViewPager(binding.vpPhotos)
        // Keeps every page alive, for example two pages when the map holds only "before" and
        // "after".
        binding.vpPhotos.offscreenPageLimit = photosMap.size

        // A new adapter is built on every emission and replaces the previous one on the pager.
        vpAdapter = PhotoComparisonPagerAdapter(
            5645,
            childFragmentManager,
            photosMap
        )
        binding.vpPhotos.adapter = vpAdapter

        binding.cvShareProgress.setSafeOnClickListener {
            var photoData: PhotoData? = null

            //Fetching current view data
            if ((photosMap["before"]?.imageList?.size ?: 0) > binding.vpPhotos.currentItem) {
                photoData = photosMap["before"]?.imageList?.get(binding.vpPhotos.currentItem)?.photoData
            }
            if (photoData == null) {
                showToast(getString(com.seltafen.fitness.ui.R.string.progression_image_compare_image_missing))
                return@setSafeOnClickListener
            }

            // Cleared so the "before" photo cannot satisfy the "after" check below.
            photoData = null
            if ((photosMap["after"]?.imageList?.size ?: 0) > binding.vpPhotos.currentItem) {
                photoData = photosMap["after"]?.imageList?.get(binding.vpPhotos.currentItem)?.photoData
            }

            if (photoData == null) {
                showToast(getString(com.seltafen.fitness.ui.R.string.progression_image_compare_image_missing))
                return@setSafeOnClickListener
            }

            //Both images are available
            startFragment(
                activity as BaseActivity<*, *>,
                R.id.fl_content,
                CheckInShareFragment.newInstance(binding.vpPhotos.currentItem, photosMap)
            )
        }
        // Passes whether the adapter has any pages, along with the pager and share button.
        Visibility(vpAdapter.getSize() != 0, binding.vpPhotos, binding.cvShareProgress)
    }

    private fun setAdapter() {
        val binding = _binding ?: return
        // Disabled so the list does not take over scrolling from the enclosing layout.
        binding.rvValues.isNestedScrollingEnabled = false
        binding.rvValues.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvValues.adapter = checkInAdapter
    }

    private fun setListeners() {
        val binding = _binding ?: return
        // Both containers route to onClick, which picks the branch by view id.
        binding.leftContainer.setOnClickListener(this)
        binding.rightContainer.setOnClickListener(this)
        binding.ivBack.setSafeOnClickListener {
            activity?.onBackPressed()
        }
    }

    //Shows the compare heading in the header.
    private fun setTabHeadingAsPerFireBase() {
        _binding?.tvHeaderTitle?.text = resources.getString(com.seltafen.fitness.ui.R.string.compare)
    }


    /**
     * The left and right branches pass the same arguments, so both open the selector with the
     * current before and after dates.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> activity?.onBackPressed()
            R.id.view_left, R.id.left_container -> {
                // Converts from "dd MMM yyyy" to "yyyyMMdd" and falls back to an empty string when
                // formatDate returns null.
                val after = DateHelper.formatDate(
                    "dd MMM yyyy",
                    "yyyyMMdd",
                    photosMap["after"]?.date
                ) ?: ""

                val before = DateHelper.formatDate(
                    "dd MMM yyyy",
                    "yyyyMMdd",
                    photosMap["before"]?.date
                ) ?: ""


                val fragment = SelectCheckInFragment.newInstance(before, after)


                // This request code is the one onActivityResult checks before it reloads the data.
                fragment.setTargetFragment(this, 30952)
                startFragment(
                    activity as BaseActivity<*, *>,
                    R.id.fl_content,
                    fragment,
                    false,
                    false,
                    true
                )
            }
            R.id.view_right, R.id.right_container -> {
                //Current date May Be Null here
                val before = DateHelper.formatDate(
                    "dd MMM yyyy",
                    "yyyyMMdd",
                    photosMap["before"]?.date
                ) ?: ""

                val after = DateHelper.formatDate(
                    "dd MMM yyyy",
                    "yyyyMMdd",
                    photosMap["after"]?.date
                ) ?: ""

                val fragment = SelectCheckInFragment.newInstance(before, after)

                fragment.setTargetFragment(this, 30952)
                startFragment(
                    activity as BaseActivity<*, *>,
                    R.id.fl_content,
                    fragment,
                    false,
                    false,
                    true
                )
            }
            R.id.iv_end -> {
                startFragment(
                    activity as BaseActivity<*, *>,
                    R.id.fl_content,
                    CheckInDetailFragment(),
                    false
                )
            }
            else -> return
        }
    }

    /**
     * Only RESULT_OK with the matching request code triggers reloads, and missing extras reach the
     * view model as null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == 30952) {
            val currentDateBefore = data?.getStringExtra("selectedDateBefore")
            val currentDateAfter = data?.getStringExtra("selectedDateAfter")

            // Each side is reloaded separately, and the new data reaches the screen through the
            // observers set up in setupViewModelObserver.
            viewModel.getLeftCheckInData(currentDateBefore)
            viewModel.getRightCheckInData(currentDateAfter)
        }
    }

    override fun onCellClick(comparisonModel: ComparisonValueModel) {
    }
}
