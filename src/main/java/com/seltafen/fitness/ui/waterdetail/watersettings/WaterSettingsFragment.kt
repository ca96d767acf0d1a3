/*
 * Builds a settings screen that lists editable glass volumes in a vertical list, shows a title and
 * back arrow in the shared top bar, and saves the list only when it is valid. viewInitialization
 * binds a new adapter to settingList, and viewModel is used on save; this class uses both but does
 * not declare them. On save, the adapter's items go through two validators. Only if both checks
 * pass are the items handed to the view model and the screen closed with back navigation.
 */
package com.seltafen.fitness.ui.waterdetail.watersettings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentWaterSettingsBinding
import com.seltafen.fitness.modules.home.view.AbstractWaterSettingsFragment
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.utils.EditTextValidator

class WaterSettingsFragment : AbstractWaterSettingsFragment<FragmentWaterSettingsBinding>(), FragmentNavigation {

    override fun getBindingView(
        inflater: LayoutInflater, container: ViewGroup?,
    ): FragmentWaterSettingsBinding {
        return FragmentWaterSettingsBinding.inflate(inflater, container, false)
    }

    override fun viewInitialization(view: View) {
        // The parent's setup runs before anything here reads settingList or viewModel.
        super.viewInitialization(view)
        // If _binding is null, nothing is set up, so the list stays empty and the save button gets
        // no listener.
        _binding?.apply {

            val waterSettingAdapter = WaterSettingAdapter()
            rvWaterSetting.layoutManager = LinearLayoutManager(activity ,LinearLayoutManager.VERTICAL,false)
            rvWaterSetting.adapter = waterSettingAdapter
            waterSettingAdapter.setData(settingList)
            // The top bar's views are found by id through the root view, not through the binding.
            val itemView = view.findViewById<View>(R.id.topView)
            val backButton = itemView.findViewById<ImageView>(R.id.iv_back)
            val rightImageView = itemView.findViewById<ImageView>(R.id.iv_end)
            val txtTitle = itemView.findViewById<TextView>(R.id.tv_title)
            txtTitle.visibility= View.VISIBLE
            backButton.visibility= View.VISIBLE
            txtTitle.text = getString(R.string.water_settings_title)

            backButton.setOnClickListener{
                activity?.onBackPressed()
            }
            btnSave.setOnClickListener{

                // The && short-circuits, so the non-zero check runs only when no input is empty;
                // if either check fails, the screen stays open unchanged.
                if (EditTextValidator.checkEmptyInput(waterSettingAdapter) && EditTextValidator.checkNonZeroValues(waterSettingAdapter)){
                    viewModel.updateSingleGlassVolume(waterSettingAdapter.items)
                    activity?.onBackPressed()
                }
            }
        }
    }


}
