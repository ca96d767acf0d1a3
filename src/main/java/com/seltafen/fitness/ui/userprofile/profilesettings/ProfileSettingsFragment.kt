/*
 * Shows a vertical list of profile settings under a header titled with the unit system string and
 * a visible back button. Items arrive through onGetListResponse and replace the adapter's
 * contents. The adapter reports clicks and notification switch changes back to this fragment. A
 * click on the cell keyed "Unit System" opens UnitSystemFragment, and a switch change is passed to
 * NotificationUtils. The bottom navigation of HomeActivity stays hidden from attach to detach.
 */
package com.seltafen.fitness.ui.userprofile.profilesettings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentProfileSettingsBinding
import com.seltafen.fitness.modules.profile.cell.usersettings.SettingUnitSystemCell
import com.seltafen.fitness.modules.profile.view.userprofilefragments.AbstractProfileSettingFragment
import com.seltafen.fitness.support.utils.NotificationUtils
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.userprofile.adapter.ProfileSettingAdapter
import com.seltafen.fitness.ui.userprofile.unitsystem.UnitSystemFragment

class ProfileSettingsFragment : AbstractProfileSettingFragment<FragmentProfileSettingsBinding>(),
    FragmentNavigation, ProfileSettingAdapter.CellListener {

    companion object {
        fun getInstance(): ProfileSettingsFragment = ProfileSettingsFragment().apply {
            arguments = Bundle()
        }
    }

    lateinit var btBack: AppCompatImageView
    lateinit var headerText: AppCompatTextView
    lateinit var rvAdapter: ProfileSettingAdapter
    /**
     * Order matters: setupViews assigns the lateinit btBack that setClickListener reads. If
     * _binding is null, btBack is never set and setClickListener throws
     * UninitializedPropertyAccessException.
     */
    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        setupViews()
        setAdapter()
        setClickListener()
    }

    private fun setupViews() {
        _binding?.apply {
            btBack = headerLayout.ivBack
            headerText = headerLayout.tvTitle
            headerText.text = getString(R.string.unitSystem)
            btBack.isVisible = true
            headerText.isVisible = true
        }
    }

    private fun setClickListener() {
        btBack.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * The safe cast means only a HomeActivity host has its bottom navigation hidden; other hosts
     * are left unchanged.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? HomeActivity)?.apply {
            hideBottomNavigation()
        }
    }

    /**
     * Mirrors onAttach, so the bottom navigation comes back once this fragment leaves a
     * HomeActivity.
     */
    override fun onDetach() {
        super.onDetach()
        (activity as? HomeActivity)?.apply {
            showBottomNavigation()
        }
    }

    /**
     * The cast is unchecked, so every cell passed here must be a SettingUnitSystemCell, or this
     * throws ClassCastException. Only the exact key "Unit System" opens a screen; any other key
     * does nothing.
     */
    override fun onItemClicked(cell: Cell) {
        (cell as SettingUnitSystemCell).apply {
            if (key == "Unit System") {
                addFragments(
                    activity as BaseActivity<*, *>,
                    UnitSystemFragment(),
                    R.id.fl_content,
                    true,
                    false,
                    true, true
                )
            }
        }
    }

    /**
     * The switch state goes straight to NotificationUtils; nothing in this fragment keeps a copy.
     */
    override fun onNotificationSwitchStateChanged(selectedState: Boolean) {
        NotificationUtils.setNotificationState(selectedState)
    }

    private fun setAdapter() {
        // The adapter starts empty and holds this fragment as its CellListener; rows only appear
        // after onGetListResponse.
        rvAdapter = ProfileSettingAdapter(listOf(), this)
        _binding?.apply {
            rvProfileSetting?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            rvProfileSetting?.adapter = rvAdapter
        }
    }

    /**
     * The whole list is replaced and fully redrawn, with no per-item change tracking.
     */
    override fun onGetListResponse(list: List<Cell>) {
        rvAdapter?.setItems(list)
        rvAdapter?.notifyDataSetChanged()
    }


    override fun onError(errorMessage: String) {
        showLongToast(errorMessage)
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentProfileSettingsBinding {
        return FragmentProfileSettingsBinding.inflate(inflater, container, false)
    }

}
