/*
 * Shows a plan's details and its pricing options in two lists and starts a purchase when the user
 * picks an option. viewInitialization seeds the shared planPurchaseViewModel with any plan list
 * passed as JSON in the arguments, then builds both RecyclerViews and the back button.
 * onPackResponse splits incoming cells: the first PlanPurchaseCell feeds the view model's SKUs and
 * the pricing list, and every other cell goes to the detail list. A scroll listener restyles the
 * header as the detail list moves. Either option callback logs analytics and asks the view model
 * for a user ID token.
 */
package com.seltafen.fitness.ui.planpurchase.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentPackDetailsBinding
import com.seltafen.fitness.modules.analytics.FacebookAnalytics
import com.seltafen.fitness.modules.analytics.FacebookEvent
import com.seltafen.fitness.modules.purchase.cell.PlanHeaderImageCell
import com.seltafen.fitness.modules.purchase.cell.PlanHeaderInfoCell
import com.seltafen.fitness.modules.purchase.cell.PlanOptionsCell
import com.seltafen.fitness.modules.purchase.cell.PlanPurchaseCell
import com.seltafen.fitness.modules.purchase.view.AbstractPlanDetailFragment
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.getDrawableWithTheme
import com.seltafen.fitness.ui.R as UiR
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.planpurchase.adapter.PlanDetailAdapter
import com.seltafen.fitness.ui.planpurchase.adapter.PlanPricingAdapter
import com.seltafen.fitness.ui.popup.DialogPopup
import com.seltafen.repository.data.PackPaymentMode
import com.seltafen.repository.util.AnalyticsUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PlanDetailFragment :
    AbstractPlanDetailFragment<FragmentPackDetailsBinding>(),
    FragmentNavigation,
    PlanDetailAdapter.PackDetailInteractionListener,
    PlanPricingAdapter.PricingInteractionListener {
    /**
     * Detail list adapter, created in setupDetailRecyclerView; it stays null if the binding was
     * null at that point, so every use goes through ?.
     */
    var mAdapter: PlanDetailAdapter? = null

    /**
     * Pricing list adapter, created in setupPricingRecyclerView under the same null-binding rule
     * as mAdapter.
     */
    var mPricingAdapter: PlanPricingAdapter? = null

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)

        // A missing argument becomes an empty string, which gives no cells to add below.
        val packListString = arguments?.getString("pack_list") ?: ""

        // The TypeToken keeps the element type PlanPurchaseCell through generic erasure, so Gson
        // builds real cells instead of maps.
        val type = object : TypeToken<MutableList<PlanPurchaseCell>?>() {}.type
        val packCell = Gson().fromJson<MutableList<PlanPurchaseCell>>(packListString, type)
        // A null or empty parse leaves packList untouched.
        if (!packCell.isNullOrEmpty()) {
            // Appends to whatever packList already holds; nothing is cleared first.
            planPurchaseViewModel.packList.addAll(packCell)
        }

        // Both setup steps read _binding, so they must run after the base class has inflated it,
        // which super.viewInitialization precedes.
        setupView()
        setupListener()
    }

    private fun setupView() {
        setupDetailRecyclerView()
        setupPricingRecyclerView()
    }

    private fun setupPricingRecyclerView() {
        // Returns from the whole method when the binding is gone, leaving mPricingAdapter null.
        with(_binding ?: return) {
            mPricingAdapter = PlanPricingAdapter(this@PlanDetailFragment)
            rvPlanPricing.layoutManager = LinearLayoutManager(rvPack.context)
            rvPlanPricing.adapter = mPricingAdapter
        }
    }

    private fun setupDetailRecyclerView() {
        with(_binding ?: return) {
            mAdapter = PlanDetailAdapter(this@PlanDetailFragment)
            rvPack.layoutManager = LinearLayoutManager(rvPack.context)
            rvPack.adapter = mAdapter
            // Header switches between a transparent overlay and a solid bar depending on scroll position
            rvPack.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The cast assumes the LinearLayoutManager set a few lines above is still
                    // installed.
                    val lmanager = (recyclerView.layoutManager as LinearLayoutManager)
                    // NO_POSITION means no row is fully visible, for example one tall row filling
                    // the screen; the header then keeps its last style.
                    if (lmanager.findFirstCompletelyVisibleItemPosition() == RecyclerView.NO_POSITION) {
                        return
                    }
                    // Past the first two rows, for example with position 2, the header turns white
                    // and shows the plan name, but only when an info cell exists; otherwise it
                    // falls back to the transparent style.
                    if (lmanager.findFirstCompletelyVisibleItemPosition() > 1) {
                        mAdapter?.items?.filterIsInstance<PlanHeaderInfoCell>()?.getOrNull(
                            0
                        )?.let {
                            tvTitle.text = it.getPackName().trim()
                            Visibility(true, tvTitle)
                            cvHeader.setBackgroundColor(resources.getColor(R.color.white))
                            ivBack.setImageResource(UiR.drawable.ic_back_black)
                            ivBack.background =
                                context?.let { ctx ->
                                    getDrawableWithTheme(
                                        ctx,
                                        UiR.drawable.circular_background_theme,
                                        UiR.style.Custom_View_Theme_WhiteWhite
                                    )
                                }
                        } ?: run {
                            Visibility(false, tvTitle)
                            cvHeader.setBackgroundColor(resources.getColor(R.color.transparent))
                            ivBack.setImageResource(UiR.drawable.ic_back_white)
                            ivBack.background =
                                context?.let {
                                    getDrawableWithTheme(
                                        it,
                                        UiR.drawable.circular_background_theme,
                                        UiR.style.Custom_View_Theme_Black50
                                    )
                                }
                        }
                    } else {
                        // Near the top with no header image, a white bar with a black arrow keeps
                        // the back button visible; the title stays hidden.
                        if (mAdapter?.items?.filterIsInstance<PlanHeaderImageCell>()
                            ?.isEmpty() == true
                        ) {
                            Visibility(false, tvTitle)
                            cvHeader.setBackgroundColor(resources.getColor(R.color.white))
                            ivBack.setImageResource(UiR.drawable.ic_back_black)
                            ivBack.background = context?.let {
                                getDrawableWithTheme(
                                    it,
                                    UiR.drawable.circular_background_theme,
                                    UiR.style.Custom_View_Theme_WhiteWhite
                                )
                            }
                        } else {
                            // Near the top with a header image, the header stays transparent over
                            // the image, with a white arrow on a dark circle.
                            Visibility(false, tvTitle)
                            cvHeader.setBackgroundColor(resources.getColor(R.color.transparent))
                            ivBack.setImageResource(UiR.drawable.ic_back_white)
                            ivBack.background = context?.let {
                                getDrawableWithTheme(
                                    it,
                                    UiR.drawable.circular_background_theme,
                                    UiR.style.Custom_View_Theme_Black50
                                )
                            }
                        }
                    }
                }
            })
        }
    }

    private fun setupListener() {
        _binding?.apply {
            // Both this button and onBackClicked hand back navigation to the activity.
            ivBack?.setOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    private fun setupPlanOptions(plan: PlanPurchaseCell) {
        // The SKUs are set from the same plan whose options fill the pricing list, so the two stay
        // matched.
        planPurchaseViewModel.setSKUs(plan)
        // A null options list shows an empty pricing list.
        mPricingAdapter?.setData(plan.planOptions ?: listOf())
    }

    override fun onPackResponse(data: List<Cell>) {
        // When subscriptions are disabled, each purchase cell's planOptions is replaced in place
        // by only its one-time options, so the caller's cells are changed too.
        if (planPurchaseViewModel.paymentGateway?.disableSubscription == true) {
            data.forEach { cell ->
                if (cell is PlanPurchaseCell) {
                    cell.planOptions = cell.planOptions?.filter {
                        it.planOption.mode() == PackPaymentMode.ONE_TIME.value
                    }
                }
            }
        }

        // Only the first purchase cell drives pricing; any further purchase cells are shown in
        // neither list.
        data.filterIsInstance<PlanPurchaseCell>()
            .apply {
                if (isNotEmpty()) setupPlanOptions(this[0])
            }


        // The detail list gets every non-purchase cell in its original order.
        mAdapter?.setData(data.filter { it !is PlanPurchaseCell })
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentPackDetailsBinding {
        return FragmentPackDetailsBinding.inflate(inflater, container, false)
    }

    override fun showErrorDialog(errorMessage: String) {
        // The dialog can't be cancelled, and its OK button is given an empty action.
        DialogPopup.setTitle(getString(UiR.string.alert))
            .setMessage(errorMessage)
            .isCancellable(false)
            .setPositiveButtonText(getString(UiR.string.okay)) {}
            .show(parentFragmentManager)
    }

    override fun onBackClicked() {
        activity?.onBackPressed()
    }

    /**
     * Handles a pick that comes with its parent cell; if that cell isn't a PlanPurchaseCell,
     * nothing is logged or requested.
     */
    override fun onPackOptionSelected(cell: Cell, option: PlanOptionsCell) {
        (cell as? PlanPurchaseCell)?.let {
            // The gateway is logged as an empty string when the view model has no payment gateway.
            AnalyticsUtils.logEvent(
                "plan_purchase_started",
                hashMapOf(
                    "source" to "app",
                    "plan_id" to it.packWrap.id,
                    "pricing_option_id" to option.planOption.id(),
                    "pricing_option_type" to option.planOption.mode(),
                    "gateway" to (planPurchaseViewModel.paymentGateway?.displayValue ?: "")
                )
            )
            FacebookAnalytics.log(FacebookEvent.InitiateCheckout)
            // The purchase goes forward with the picked option, not the parent cell.
            planPurchaseViewModel.getUserIdToken(option, true)
        }
    }

    /**
     * Handles a pick where the option cell itself is passed; it logs the same event as the
     * two-argument overload, reading the plan id from the option's own packWrap.
     */
    override fun onPackOptionSelected(cell: Cell) {
        (cell as? PlanOptionsCell)?.let {
            AnalyticsUtils.logEvent(
                "plan_purchase_started",
                hashMapOf(
                    "source" to "app",
                    "plan_id" to it.packWrap.id,
                    "pricing_option_id" to it.planOption.id(),
                    "pricing_option_type" to it.planOption.mode(),
                    "gateway" to (planPurchaseViewModel.paymentGateway?.displayValue ?: "")
                )
            )
            FacebookAnalytics.log(FacebookEvent.InitiateCheckout)
            planPurchaseViewModel.getUserIdToken(it, true)
        }
    }

    companion object {
        /**
         * Both strings go into the arguments bundle; viewInitialization reads pack_list, and the
         * default empty string means no plans are added up front.
         */
        fun newInstance(packPath: String, packListStr: String = ""): PlanDetailFragment {
            return PlanDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("pack_remote_url", packPath)
                    putString("pack_list", packListStr)
                }
            }
        }
    }
}
