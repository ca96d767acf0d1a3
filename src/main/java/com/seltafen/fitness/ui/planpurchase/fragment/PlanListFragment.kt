/*
 * Lists purchasable plans in a RecyclerView, narrowing the cells that the base class passes to
 * onPackResponse before handing them to PlanPurchaseAdapter. Filtering keeps only one-time options
 * when the gateway disables subscriptions, then keeps only plans whose id is in the PLAN_ID_LIST
 * argument. An empty result shows a no-plan panel whose button opens ChatActivity. A single result
 * with OPEN_DETAIL_IF_SINGLE set replaces the back stack with PlanDetailFragment. Tapping a plan
 * logs "plan_selected" and pushes its detail screen, while choosing a pricing option logs checkout
 * events and requests the user's id token from the view model.
 */
package com.seltafen.fitness.ui.planpurchase.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.seltafen.fitness.chat.ChatActivity
import com.seltafen.fitness.databinding.FragmentPackListBinding
import com.seltafen.fitness.modules.analytics.FacebookAnalytics
import com.seltafen.fitness.modules.analytics.FacebookEvent
import com.seltafen.fitness.modules.purchase.cell.PlanOptionsCell
import com.seltafen.fitness.modules.purchase.cell.PlanPurchaseCell
import com.seltafen.fitness.modules.purchase.view.AbstractPlanListFragment
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.planpurchase.adapter.PlanPurchaseAdapter
import com.seltafen.repository.data.PackPaymentMode
import com.seltafen.repository.util.AnalyticsUtils
import com.seltafen.fitness.R
import com.seltafen.fitness.ui.R as UiR

class PlanListFragment : AbstractPlanListFragment<FragmentPackListBinding>(), View.OnClickListener,
    FragmentNavigation,
    PlanPurchaseAdapter.PackPurchaseInteractionListener {
    /**
     * Stays null until setupView runs; until then mAdapter?.setData does nothing, so any data
     * delivered earlier is dropped.
     */
    var mAdapter: PlanPurchaseAdapter? = null
    /**
     * The base setup runs first, then the header and adapter are built, and the back button is
     * wired last.
     */
    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        setupView()
        setupListener()
    }

    private fun setupView() {
        // Returns early when the binding is already gone, which leaves mAdapter null.
        val viewBinding = _binding?:return
        viewBinding.headerView.ivBack.visibility = View.VISIBLE
        viewBinding.headerView.tvTitle.visibility = View.VISIBLE
        viewBinding.headerView.tvTitle.text = activity?.keyToString(
            "explorePlans",
            R.string.explorePlansTitle
        )
        // The lambda shows the loader and queries purchases again; the adapter decides when to
        // call it.
        mAdapter = PlanPurchaseAdapter(
            this,
            {
                showLoading(true)
                viewModel.queryPurchases()
            }
        )
        viewBinding.rvPack.layoutManager = LinearLayoutManager(viewBinding.rvPack.context)
        viewBinding.rvPack.adapter = mAdapter
    }

    private fun setupListener() {
        // The back arrow uses the activity's own back handling rather than popping a fragment
        // directly.
        _binding?.headerView
            ?.ivBack
            ?.setOnClickListener { requireActivity().onBackPressed() }

    }

    override fun onPackResponse(data: List<Cell>) {
        filterPacksAndSetAdapter(data)
    }

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentPackListBinding.inflate(inflater, container, false)

    companion object {
        const val PLAN_ID_LIST = "plan_list"
        const val OPEN_DETAIL_IF_SINGLE = "open_detail"

        // A null id list is stored as null, so filterPacks reads null and skips the id filter.
        fun newInstance(planIdList: ArrayList<String>? = null, showDetailIfSingle: Boolean = false) =
            PlanListFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(PLAN_ID_LIST, planIdList)
                    putBoolean(OPEN_DETAIL_IF_SINGLE, showDetailIfSingle)
                }
            }
    }

    /**
     * The flag only matters for exactly one plan. With one plan the detail screen opens and the
     * adapter never gets data; with two plans both are listed; with zero plans the no-plan panel
     * shows whatever the flag is.
     */
    private fun filterPacksAndSetAdapter(data: List<Cell>) {
        val filteredList = filterPacks(data)
        if (filteredList.isNotEmpty()) {
            if (arguments?.getBoolean(OPEN_DETAIL_IF_SINGLE, false) == true && filteredList.size == 1) {
                openDetailWithClearStack(filteredList[0])
                return
            }
            mAdapter?.setData(filteredList)
        } else {
            showNoPackErrorState()
        }
    }

    /**
     * This changes planOptions on the incoming cells in place. Example with disableSubscription
     * true: a plan with options [subscription, one-time] keeps only the one-time option and stays,
     * while a plan with only subscription options ends up empty and is dropped. Any cell that is
     * not a PlanPurchaseCell is dropped too. When disableSubscription is not true, this step
     * leaves the list unchanged.
     */
    private fun filterPacks(data: List<Cell>): List<Cell> {
        var finalData = data
        if (viewModel.paymentGateway?.disableSubscription == true) {
            finalData = data.filter {
                // Only select one time option when we are hiding subscriptions
                if (it is PlanPurchaseCell) {
                    it.planOptions = it.planOptions?.filter { planOptionCell ->
                        planOptionCell.planOption.mode() == PackPaymentMode.ONE_TIME.value
                    }
                    // If now we have no options left, means the plan is hidden
                    it.planOptions?.isNotEmpty() == true
                } else {
                    false
                }
            }
        }

        // Runs after the gateway filter. An empty id list removes every cell, which leads to the
        // no-plan panel.
        arguments?.getStringArrayList(PLAN_ID_LIST)?.let { planIdList ->
            finalData = finalData.filter {
                // Only PlanPurchaseCell carries a packWrap id to match, so every other cell is
                // removed here.
                if (it is PlanPurchaseCell) {
                    planIdList.contains(it.packWrap.id)
                } else {
                    false
                }
            }
        }

        return finalData
    }

    /**
     * This panel's button opens the chat screen with a slide transition; it does not reload the
     * plans.
     */
    private fun showNoPackErrorState() {
        _binding?.layoutError?.run {
            ivError.setImageResource(UiR.drawable.ic_chat_bubbles)
            tvTitle.text = requireActivity().keyToString(
                "planNotAvailableTitle",
                R.string.planNotAvailableTitle
            )
            tvSubtitle.text = requireActivity().keyToString(
                "planNotAvailableSubtitle",
                UiR.string.planNotAvailableSubtitle
            )

            Visibility(true, root)
            btnRetry.setSafeOnClickListener {
                startActivity(Intent(requireActivity(), ChatActivity::class.java))
                requireActivity().overridePendingTransition(
                    R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left
                )
            }
        }
    }

    /**
     * The panel always shows the fixed plan-not-available texts, and its Reload button calls
     * viewModel.getPackLiveData().
     */
    override fun showErrorDialog(errorMessage: String) {
        _binding?.layoutNoInternet?.run {
            tvNoInternetTitle.text = requireActivity().keyToString(
                "planNotAvailableTitle",
                R.string.planNotAvailableTitle
            )
            tvNoInternetInfo.text = requireActivity().keyToString(
                "planNotAvailableSubtitle",
                UiR.string.planNotAvailableSubtitle
            )
            btnReload.text = getString(UiR.string.retry)
            Visibility(true, root)
            btnReload.setSafeOnClickListener { viewModel.getPackLiveData() }
        }
    }

    override fun onClick(v: View) {

    }

    /**
     * The detail screen is pushed on top of this list, so back returns here, unlike
     * openDetailWithClearStack.
     */
    override fun onCellClicked(cell: Cell) {
        if (cell is PlanPurchaseCell) {
            AnalyticsUtils.logEvent(
                "plan_selected",
                hashMapOf(
                    "source" to "app",
                    "plan_id" to cell.packWrap.id
                )
            )
            startFragment(
                requireActivity() as BaseActivity<*, *>, UiR.id.container,
                PlanDetailFragment.newInstance(cell.packWrap.id)
            )
        }
    }

    /**
     * Logs the same event as a tap, but startWithClearBackStack is used so back does not return to
     * this list.
     */
    fun openDetailWithClearStack(cell: Cell) {
        if (cell is PlanPurchaseCell) {
            AnalyticsUtils.logEvent(
                "plan_selected",
                hashMapOf(
                    "source" to "app",
                    "plan_id" to cell.packWrap.id
                )
            )
            startWithClearBackStack(
                requireActivity() as BaseActivity<*, *>, UiR.id.container,
                PlanDetailFragment.newInstance(cell.packWrap.id)
            )
        }
    }

    /**
     * The log records the option id, its mode and the gateway's displayValue, with an empty string
     * when there is no gateway. The Facebook checkout event follows, and then getUserIdToken
     * receives the chosen option. Cells that are not PlanPurchaseCell are ignored.
     */
    override fun onPackOptionSelected(cell: Cell, option: PlanOptionsCell) {
        if (cell is PlanPurchaseCell) {
            AnalyticsUtils.logEvent(
                "plan_purchase_started",
                hashMapOf(
                    "source" to "app",
                    "plan_id" to cell.packWrap.id,
                    "pricing_option_id" to option.planOption.id(),
                    "pricing_option_type" to option.planOption.mode(),
                    "gateway" to (viewModel.paymentGateway?.displayValue ?: "")
                )
            )

            /**
             * Facebook checkout conversion
             */
            FacebookAnalytics.log(FacebookEvent.InitiateCheckout)

            viewModel.getUserIdToken(option, true)
        }
    }
}
