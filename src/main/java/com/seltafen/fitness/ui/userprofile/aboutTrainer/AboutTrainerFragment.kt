/*
 * Shows a trainer or gym profile as a list of cells, with an optional banner image, a rate button,
 * and links to social pages and policies. The assign_trainer argument set by getInstance picks the
 * rate button text. It also decides whether rating opens a review fragment for the trainer or the
 * app's Play Store page. Profile cells reach the adapter through onGetProfileResponse, while the
 * banner follows the view model's trainerProfileLD. Adapter clicks come back through
 * CellClickListener: social links open in a viewer, and policies open in WebviewActivity as HTML.
 * While the fragment is attached to a HomeActivity, that activity's bottom navigation is hidden.
 */
package com.seltafen.fitness.ui.userprofile.aboutTrainer

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentAboutTrainerDynamicBinding
import com.seltafen.fitness.modules.profile.view.userprofilefragments.AbstractAboutTrainerFragment
import com.seltafen.fitness.support.utils.ViewUtils
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.extension.loadImagePlaceHolder
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.userprofile.WebviewActivity
import com.seltafen.fitness.ui.userprofile.adapter.AboutTrainerAdapter
import com.seltafen.fitness.utils.openAppPageInPlayStore
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

@Suppress("UNCHECKED_CAST")
class AboutTrainerFragment : AbstractAboutTrainerFragment<FragmentAboutTrainerDynamicBinding>(),
    FragmentNavigation, AboutTrainerAdapter.CellClickListener {
    /**
     * Assigned in setAdapter, and onGetProfileResponse needs it to be initialised before it runs.
     */
    lateinit var rvAdapter: AboutTrainerAdapter
    private var isTrainer = false

    /**
     * isTrainer must be read from the arguments before setRatingButtonTitle, which picks the
     * button text from it.
     */
    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        arguments?.let {
            // A missing argument leaves isTrainer false, which is gym mode.
            isTrainer = it.getBoolean("assign_trainer", false)
        }
        setupViews()
        setRatingButtonTitle()
        setAdapter()
        setClickListener()
    }

    private fun setRatingButtonTitle() {
        _binding?.btnRate?.text =
            if (isTrainer) getString(R.string.txt_rate_trainer) else getString(R.string.txt_rate_gym)
    }

    private fun setupViews() {
        // A null profile, a null image or an empty URL all hide the banner. Only a non-empty URL
        // shows it and loads the optimized image, with a placeholder.
        viewModel.trainerProfileLD.observe(viewLifecycleOwner) {
            it?.image?.let { url ->
                if (url.isNotEmpty()) {
                    setTopBanner(true)
                    _binding?.let {
                        it.profilePic.ivUserImage?.loadImagePlaceHolder(
                            ViewUtils.optimizedImageUrl(url),
                            R.drawable.ic_placeholder_big
                        )
                    }
                } else setTopBanner(false)
            } ?: setTopBanner(false)
        }
    }

    /**
     * With a banner, the back icon is tinted white and the list sits at the top with no margin.
     * Without one, the icon is tinted black and the list is pushed down by dimen_60.
     */
    private fun setTopBanner(isMediaPresent: Boolean) {
        _binding?.let {
            Visibility(isMediaPresent, it.profilePic.root)
            val color = if (isMediaPresent) R.color.white else R.color.black
            val marginTop = if (isMediaPresent) 0
            else requireContext().resources.getDimensionPixelOffset(com.seltafen.fitness.ui.R.dimen.dimen_60)

            // With MULTIPLY, each pixel of the icon is multiplied by the tint colour.
            it.ivBack.setColorFilter(ContextCompat.getColor(requireContext(), color), PorterDuff.Mode.MULTIPLY)
            // The params are assigned back to the list so that the changed top margin is applied
            // in the next layout.
            val layoutParams = it.rvTrainerProfile.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = marginTop
            it.rvTrainerProfile.layoutParams = layoutParams
        }
    }

    override fun statusBarColor(): Int {
        return R.color.black
    }

    private fun setClickListener() {
        _binding?.let {
            it.ivBack.setOnClickListener {
                activity?.onBackPressed()
            }
            it.btnRate.setOnClickListener {
                moveToSubmitReview()
            }
        } ?: return
    }

    private fun setAdapter() {
        _binding?.let {
            // The adapter starts with no items, and the fragment itself receives its cell clicks.
            rvAdapter = AboutTrainerAdapter(emptyList(), this as AboutTrainerAdapter.CellClickListener)
            it.rvTrainerProfile.layoutManager = LinearLayoutManager(activity)
            it.rvTrainerProfile.adapter = rvAdapter
        }
    }

    override fun onGetProfileResponse(list: List<Cell>) {
        // The whole list is redrawn after every response, with no per-item diff.
        rvAdapter.setItems(list)
        rvAdapter.notifyDataSetChanged()
    }

    override fun onError(errorMessage: String) {
        showLongToast(errorMessage)
    }

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentAboutTrainerDynamicBinding.inflate(inflater, container, false)

    companion object {
        // The argument defaults to false, so a bare getInstance() gives the gym variant.
        fun getInstance(isAssignTrainerInfo: Boolean = false): AboutTrainerFragment {
            val fragment = AboutTrainerFragment()
            val bundle = Bundle()
            bundle.putBoolean("assign_trainer", isAssignTrainerInfo)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onSocialItemClick(socialLink: String) {
        openSocialItem(socialLink)
    }

    override fun onPolicyItemClick(title: String, htmlString: String) {
        openPolicy(title, htmlString)
    }

    /**
     * The policy text goes in as the html_String extra, so WebviewActivity renders it as markup
     * rather than loading it as a URL, even though the parameter is named link.
     */
    private fun openPolicy(title: String, link: String) {
        val intent = Intent(activity, WebviewActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("html_String", link)
        startActivity(intent)
    }

    /**
     * This pairs with onDetach: the bottom navigation is hidden only while the fragment is
     * attached to a HomeActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = activity
        if (activity is HomeActivity) {
            activity.hideBottomNavigation()
        }
    }

    override fun onDetach() {
        super.onDetach()
        val activity = activity
        if (activity is HomeActivity) {
            activity.showBottomNavigation()
        }
    }

    private fun moveToSubmitReview() {
        // The review fragment needs the trainer's name, so nothing happens until trainerProfileLD
        // holds a profile with a non-null name.
        if (isTrainer) {
            viewModel.trainerProfileLD.value?.name?.let {
                addFragments(
                    getActivity() as BaseActivity<*, *>, SubmitReviewFragment.getInstance(it),
                    R.id.fl_content, true, false, true, true
                )
            }
        } else {
            // In gym mode, the rating goes to the app's own Play Store page instead.
            activity?.let {
                openAppPageInPlayStore(it)
            }
        }
    }

    /**
     * Requests ReviewInfo from the Play in-app review API and launches the flow only if that
     * request succeeds. It shows the toast once the flow completes, whatever the user did in it.
     */
    private fun addInAppReview() {
        val reviewManager = ReviewManagerFactory.create(requireContext())
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo: ReviewInfo = task.result
                val flow = reviewManager.launchReviewFlow(requireActivity(), reviewInfo)
                flow.addOnCompleteListener {
                    showToast("Review Completed")
                }
            }
        }
    }

    private fun addTopMargins() {}

    private fun openSocialItem(socialLink: String) {
        if (URLUtil.isValidUrl(socialLink)) {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(socialLink))
            startActivity(browserIntent)
        } else {
            showToast(getString(R.string.invalid_link_msg))
        }
    }
}
