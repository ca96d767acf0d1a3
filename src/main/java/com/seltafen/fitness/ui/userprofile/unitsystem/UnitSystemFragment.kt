/*
 * Lets the user pick a unit system and individual unit values, and applies each choice at once
 * rather than through a save step. After preparation, the fragment binds the header and back
 * button. setListData builds a fresh adapter whose callbacks come back to onItemSelected and
 * onValueSelected. Changing the system updates the global selection in UnitUtils, posts
 * ReloadData, refreshes the unit map, refetches this list and passes the value to
 * setUserSelectedUnitOnFirebase. Attaching and detaching hide and restore the HomeActivity bottom
 * navigation, and detaching also clears the repository's local copy.
 */
package com.seltafen.fitness.ui.userprofile.unitsystem

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentUnitSystemBinding
import com.seltafen.fitness.modules.profile.cell.unitsystem.UnitValueSpinnerCell
import com.seltafen.fitness.modules.profile.enums.UnitSystemEnum
import com.seltafen.fitness.modules.profile.utils.UserProfileUtils
import com.seltafen.fitness.modules.profile.view.userprofilefragments.AbstractUnitSystemFragment
import com.seltafen.fitness.support.common.FitnessEventBus
import com.seltafen.fitness.support.common.ReloadData
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.userprofile.adapter.UnitSystemAdapter
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.util.ConfigUtils
import com.seltafen.repository.util.UnitUtils

class UnitSystemFragment : AbstractUnitSystemFragment<FragmentUnitSystemBinding>(), UnitSystemAdapter.CellListener {

    lateinit var btBack: AppCompatImageView
    lateinit var headerText: AppCompatTextView
    lateinit var rvAdapter: UnitSystemAdapter
    /**
     * Holds the current system value, read from UnitUtils when the fragment is constructed.
     * onItemSelected compares against it so that reselecting the same system does nothing.
     */
    var selectedItem: String = UnitUtils.selectedUnitMeasure

    /**
     * setupViews must run first because it assigns btBack, which setClickListener uses.
     */
    override fun onPreparationFinished(view: View) {
        super.onPreparationFinished(view)
        setupViews()
        setClickListener()
    }

    private fun setupViews() {
        _binding?.let {
            btBack = it.headerLayout.ivBack
            headerText = it.headerLayout.tvTitle
            headerText.text = getString(R.string.unitSystem)
            btBack.visibility = VISIBLE
            headerText.visibility = VISIBLE
        }
    }

    private fun setClickListener() {
        btBack.setOnClickListener { activity?.onBackPressed() }
    }

    override fun onItemSelected(selectedText: String) {
        // The display text is mapped back to a system value. Example: with selectedItem at METRIC,
        // tapping the text for IMPERIAL_US sets selectedItem and runs updateData once. Tapping the
        // IMPERIAL_US text again then changes nothing, and a value that matches none of the four
        // cases is ignored.
        val selectedSystem = UserProfileUtils.getUnitForSelectedDisplayText(selectedText)
        when (selectedSystem) {
            UnitSystemEnum.METRIC.value -> if (selectedItem != UnitSystemEnum.METRIC.value) {
                selectedItem = UnitSystemEnum.METRIC.value
                updateData(selectedItem)
            }
            UnitSystemEnum.IMPERIAL_US.value -> if (selectedItem != UnitSystemEnum.IMPERIAL_US.value) {
                selectedItem = UnitSystemEnum.IMPERIAL_US.value
                updateData(selectedItem)
            }
            UnitSystemEnum.IMPERIAL_UK.value -> if (selectedItem != UnitSystemEnum.IMPERIAL_UK.value) {
                selectedItem = UnitSystemEnum.IMPERIAL_UK.value
                updateData(selectedItem)
            }
            UnitSystemEnum.CUSTOM.value -> if (selectedItem != UnitSystemEnum.CUSTOM.value) {
                selectedItem = UnitSystemEnum.CUSTOM.value
                updateData(selectedItem)
            }
        }
    }

    override fun onValueSelected(selectedText: Pair<String, String>, valueCell: UnitValueSpinnerCell) {
        // The second element of the pair is written under the cell's firebaseUnitKey. The whole
        // pair then goes to the custom unit map under that same key.
        UserRepository.updateUserUnitDetails(valueCell.firebaseUnitKey, selectedText.second)
        ConfigUtils.updateCustomUnitMap(selectedText, valueCell.firebaseUnitKey)
    }

    private fun updateData(selectedValue: String) {
        // UnitUtils is updated first, so the ReloadData post, the unit map refresh and the refetch
        // all happen after the new value is stored globally.
        UnitUtils.selectedUnitMeasure = selectedValue
        FitnessEventBus.postEvent(ReloadData())
        ConfigUtils.updateUnitMap()
        fetchUnitSystemData(selectedValue)
        setUserSelectedUnitOnFirebase(selectedValue)
    }

    override fun setListData(list: List<Cell>) {
        // Each call replaces rvAdapter and the layout manager with new ones instead of updating
        // the items in place.
        rvAdapter = UnitSystemAdapter(list, this@UnitSystemFragment)
        _binding?.rvUnitSystem?.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        _binding?.rvUnitSystem?.adapter = rvAdapter
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentUnitSystemBinding = FragmentUnitSystemBinding.inflate(inflater, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? HomeActivity)?.hideBottomNavigation()
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the UserRepository local copy whenever this screen detaches, then restores the
        // bottom navigation that onAttach hid.
        UserRepository.clearLocalCopy()
        (activity as? HomeActivity)?.showBottomNavigation()
    }
}
