/*
 * Shows a check-in's progress photos full screen in a swipeable pager with a shared-element entry
 * animation. newInstance stores a ProgressFragmentBundle in the arguments. viewInitialization
 * reads it back, fills the header and builds the pager. It then registers the shared-element
 * callback and postpones the enter transition. The static HomeActivity.currentChildPosition picks
 * both the opening page and the page used for downloads and shared-element mapping.
 */
package com.seltafen.fitness.ui.checkin.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.SharedElementCallback
import androidx.fragment.app.Fragment
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentProgressImageBinding
import com.seltafen.fitness.modules.checkin.models.PhotoModel
import com.seltafen.fitness.modules.checkin.models.ProgressFragmentBundle
import com.seltafen.fitness.modules.home.viewmodel.HomeActivityViewModel
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.progress.adapter.ProgressFragmentPagerAdapter

class CheckInPagerFragment : BaseFragment<HomeActivityViewModel, FragmentProgressImageBinding>(), FragmentNavigation,
    View.OnClickListener {

    companion object {
        fun newInstance(bundleArgs: ProgressFragmentBundle): CheckInPagerFragment {
            val fragment =
                CheckInPagerFragment()
            val bundle = Bundle()
            // This key must match the one read in getBundleArguments. Otherwise the screen opens
            // with an empty list and a blank header.
            bundle.putParcelable("bundleProgressActivity", bundleArgs)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned only in setViewPager, inside the binding check. onClick and mCallback both depend
     * on that having run.
     */
    private lateinit var pagerAdapter: ProgressFragmentPagerAdapter
    private var imagesList = mutableListOf<PhotoModel>()
    private var week = ""
    private var date = ""
    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentProgressImageBinding {
        return FragmentProgressImageBinding.inflate(inflater, container, false)
    }

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the view model must only be accessed from one
     * thread.
     */
    override val viewModel: HomeActivityViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        CheckInPagerFragmentSpecialInlinedSharedViewModelDefaultClosure(this, null, null)
    )

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)

        // Runs first because initHeaderView and setViewPager read the week, date and list it sets.
        getBundleArguments()
        initHeaderView()
        setViewPager()
        setEnterSharedElementCallback(mCallback)
        val transition: Transition =
            TransitionInflater.from(
                requireContext()
            ).inflateTransition(R.transition.image_shared_element_transition)
        transition.duration = 200
        sharedElementEnterTransition = transition
        // Holds the enter transition, so the 200 ms shared-element animation waits until
        // startPostponedEnterTransition is called.
        postponeEnterTransition()
    }

    private fun initHeaderView() {
        _binding?.let {
            it.ivBack.setOnClickListener(this)
            it.ivDownload.setOnClickListener(this)

            it.tvWeek.text = week
            it.tvDate.text = date
        }
    }

    private fun setViewPager() {
        _binding?.let {
            pagerAdapter = ProgressFragmentPagerAdapter(imagesList, childFragmentManager)
            it.viewpager.adapter = pagerAdapter
            // onClick and mCallback read this same static value to find the page currently shown.
            it.viewpager.currentItem = HomeActivity.currentChildPosition
            it.viewpager.addOnPageChangeListener(CheckInPagerFragmentSetViewPagerClosure())
        }
    }

    private fun getBundleArguments() {
        arguments?.getParcelable<ProgressFragmentBundle>("bundleProgressActivity")?.let {
            imagesList = it.imagesList.toMutableList()
            week = it.week ?: ""
            date = it.date ?: ""
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> activity?.onBackPressed()
            // Fetches the fragment at the stored position and casts it, so that page must be a
            // CheckInSingleImageFragment for download to work.
            R.id.iv_download -> _binding?.let {
                (pagerAdapter.instantiateItem(
                    it.viewpager,
                    HomeActivity.currentChildPosition
                ) as CheckInSingleImageFragment).downloadImage()
            }
        }
    }

    override fun navigationBarColor(): Int {
        return R.color.black
    }

    override fun statusBarColor(): Int {
        return R.color.black
    }

    /**
     * Created when the fragment is constructed, so it already exists when viewInitialization
     * registers it.
     */
    private val mCallback: SharedElementCallback = object : SharedElementCallback() {

        override fun onMapSharedElements(names: List<String>, sharedElements: MutableMap<String, View>) {
            _binding?.let {
                val selectedViewHolder: Fragment = pagerAdapter.instantiateItem(
                    it.viewpager,
                    HomeActivity.currentChildPosition
                ) as Fragment
                // If the page has no view yet, nothing is mapped. Otherwise the first requested
                // name is mapped to the page's image view.
                val view = selectedViewHolder.view ?: return
                sharedElements.put(
                    names[0],
                    view.findViewById(R.id.iv_progress_single)
                )
            }
        }
    }
}
