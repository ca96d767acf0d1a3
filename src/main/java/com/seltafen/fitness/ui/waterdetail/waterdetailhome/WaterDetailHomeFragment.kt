/*
 * Shows one day's water intake in a fragment whose state lives in the shared viewModel.
 * viewInitialization copies selectedDate and weekId from the arguments that newInstance stores
 * into the view model. It then sets the title, requests the water details, wires the click
 * handlers and logs a screen view. The setList and setAvlMaxWater overrides fill the log list and
 * the wave header. onClick opens the settings or add-water screens in addWaterFrame, goes back, or
 * quick-adds water, and tapping a logged row opens AddWaterFragment built from that row.
 */
package com.seltafen.fitness.ui.waterdetail.waterdetailhome

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentWaterDetailHomeBinding
import com.seltafen.fitness.modules.home.cell.homeActivity.WaterHomeListCell
import com.seltafen.fitness.modules.home.view.AbstractWaterDetailHomeFragment
import com.seltafen.fitness.support.extension.addSeparator
import com.seltafen.fitness.support.extension.dipToPixels
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.extension.localeDouble
import com.seltafen.fitness.support.utils.ViewUtils
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.extension.toggleVisibility
import com.seltafen.fitness.ui.interfaces.OnCellClickListner
import com.seltafen.fitness.ui.waterdetail.adapter.WaterHomeListAdapter
import com.seltafen.fitness.ui.waterdetail.addwater.AddWaterFragment
import com.seltafen.fitness.ui.waterdetail.watersettings.WaterSettingsFragment
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.hubspot.HubSpotManager
import com.seltafen.repository.util.AnalyticsUtils
import com.seltafen.repository.util.ConfigUtils

class WaterDetailHomeFragment :
    AbstractWaterDetailHomeFragment<FragmentWaterDetailHomeBinding>(),
    FragmentNavigation, View.OnClickListener, OnCellClickListner {

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)

        _binding?.let {
            it.waterHeaderLayout.waveLoadingView.setAnimDuration(6000);
            // The arguments are copied before the title and details are requested, so those calls
            // see the passed date and week. A missing key yields an empty string.
            arguments?.apply {
                viewModel.selectedDate = getString("selectedDate", "")
                viewModel.workoutWeekId = getString("weekId", "")
            }
            it.dateText.text = viewModel.getTitleDate()
            viewModel.getWaterDetails()
            setValues()

            it.ivEdit.setOnClickListener(this)
            it.ivBack.setOnClickListener(this)
            it.waterHeaderLayout.waveLoadingView.setOnClickListener(this)
            it.waterHeaderLayout.btnAddWater.setOnClickListener(this)
            // The header image gets a gradient built from the configured water colors, running
            // from top right to bottom left.
            it.waterHeaderLayout.appCompatImageView2.background =
                ViewUtils.getGradientDrawable(
                    ConfigUtils.getWaterColors(),
                    GradientDrawable.Orientation.TR_BL, requireActivity().dipToPixels(0f).toFloat()
                )

            AnalyticsUtils.logEvent("screen_view", hashMapOf("screen_name" to "water"))
        }
    }


    override fun setList(list: MutableList<Cell>) {
        _binding?.apply {
            // An empty list shows the tvNoLogs message, and any entries hide it.
            if (list.size != 0) tvNoLogs.toggleVisibility(false)
            else tvNoLogs.toggleVisibility(true)
            // Each call builds a new adapter and layout manager. The fragment itself is the
            // adapter's click listener, so row taps arrive in onCellClick.
            val adapter = WaterHomeListAdapter(onClickListener = this@WaterDetailHomeFragment)
            waterDetailRecyclerview.layoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            waterDetailRecyclerview.adapter = adapter
            adapter.setData(list)
        }
    }

    companion object {
        /**
         * These argument keys must match the ones read back in viewInitialization.
         */
        fun newInstance(date: String, weekId: String): WaterDetailHomeFragment {
            val bundle = Bundle()
            bundle.putString("selectedDate", date)
            bundle.putString("weekId", weekId)
            val fragment = WaterDetailHomeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun statusBarColor(): Int {
        return R.color.water_blue
    }

    override fun setAvlMaxWater(avlWater: Double?, maxWater: Double?) {
        // With no maximum, only the wave progress is reset to 0 and both text views keep their
        // previous text.
        if (maxWater == null) {
            _binding?.waterHeaderLayout?.waveLoadingView?.setProgressValue(0)
            return
        }
        _binding?.waterHeaderLayout?.apply {
            tvAvailableWater.text =
                (avlWater?.localUnit("water") ?: 0.0).format(1).localeDouble()
                    .addSeparator()
            // When viewModel.waterRequired is false, the " / max unit" suffix appears only if the
            // current user's defaults contain a "defaultWater" entry. When it is true, the suffix
            // always appears. In every other case, the maximum text falls back to just the unit.
            var maxWaterNew: String? = null
            if (!viewModel.waterRequired) {
                val isW =
                    UserRepository.currentUser?.user?.defaults?.get("defaultWater")
                if (isW != null) maxWaterNew =
                    " / " + maxWater.localUnit("water").format(1)
                        .localeDouble().addSeparator() + " " + localUnit("water")
            } else {
                maxWaterNew =
                    " / " + maxWater.localUnit("water").format(1)
                        .localeDouble().addSeparator() + " " + localUnit("water")
            }
            if (maxWaterNew == null) {
                maxWaterNew = " " + localUnit("water")
            }
            tvMaxWater.text = maxWaterNew
            // The progress is the truncated percentage of avlWater over maxWater. For example, 500
            // of 2000 gives 25. A share that truncates to 0, such as 10 of 2000 (0.5), is set to
            // -3 instead. A null avlWater leaves the progress unchanged.
            if (avlWater != null) {
                waveLoadingView.setProgressValue(
                    if (((avlWater / maxWater) * 100).toInt() == 0) -3
                    else ((avlWater / maxWater) * 100).toInt()
                )
            }
        }
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWaterDetailHomeBinding {
        return FragmentWaterDetailHomeBinding.inflate(inflater, container, false)
    }

    override fun onClick(v: View?) {
        _binding?.let {
            // The tapped view is matched by id against the bound views. Taps arriving after the
            // binding is cleared are ignored.
            when (v?.id) {
                it.ivEdit.id -> {
                    activity?.let { fragmentActivity ->
                        addFragments(
                            fragmentActivity as BaseActivity<*, *>, WaterSettingsFragment(),
                            R.id.addWaterFrame, true, false, true
                        )
                    }
                }
                it.waterHeaderLayout.btnAddWater.id -> {
                    activity?.let { fragmentActivity ->
                        addFragments(
                            fragmentActivity as BaseActivity<*, *>, AddWaterFragment(),
                            R.id.addWaterFrame, true, false, true
                        )
                    }
                }
                it.ivBack.id -> {
                    activity?.onBackPressed()
                }
                // A tap on the wave quick-adds water. It first logs the current volume, target and
                // assigned date as analytics parameters, then logs a HubSpot event, and finally
                // calls addWater with isQuickAdd set.
                it.waterHeaderLayout.waveLoadingView.id -> {
                    AnalyticsUtils.logEvent(
                        "water_entry_quick_logged",
                        hashMapOf(
                            "water_volume" to viewModel.volume.toString(),
                            "target_volume" to viewModel.maximumWater.toString(),
                            "water_assigned_date" to viewModel.waterAssignedDate.toString()
                        )
                    )
                    HubSpotManager.logHubSpotEvent("client_logged_water")
                    viewModel.addWater(isQuickAdd = true)
                }
            }
        }
    }

    /**
     * Only WaterHomeListCell taps react. They open AddWaterFragment created from the tapped cell
     * in the same frame used by the add button.
     */
    override fun onCellClick(cell: Cell) {
        if (cell is WaterHomeListCell) {
            addFragments(
                requireActivity() as BaseActivity<*, *>,
                AddWaterFragment.newInstance(cell),
                R.id.addWaterFrame, true, false, true
            )
        }
    }
}
