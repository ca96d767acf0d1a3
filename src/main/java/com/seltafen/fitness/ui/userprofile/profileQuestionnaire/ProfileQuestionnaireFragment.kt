package com.seltafen.fitness.ui.userprofile.profileQuestionnaire

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentProfileQuestionnaireBinding
import com.seltafen.fitness.modules.profile.cell.usersettings.SettingUnitSystemCell
import com.seltafen.fitness.modules.profile.view.delegate.SettingUnitSystemDelegate
import com.seltafen.fitness.modules.profile.view.delegate.profileQuestionnaire.OnCompleteProfileClickListener
import com.seltafen.fitness.modules.profile.view.delegate.profileQuestionnaire.QuestionnaireHeaderItemDelegate
import com.seltafen.fitness.modules.profile.viewmodel.ProfileQuestionnaireViewModel
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.genericDelegates.CellListDisplayDelegate
import com.seltafen.fitness.ui.userprofile.editProfile.EditProfileFragment
import com.seltafen.fitness.ui.userprofile.profilesettings.ProfileSettingsFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** "My profile": the user's figures and questionnaire answers; from here the profile is edited and the settings open. */
class ProfileQuestionnaireFragment : BaseFragment<ProfileQuestionnaireViewModel, FragmentProfileQuestionnaireBinding>(),
    OnCompleteProfileClickListener {

    override val viewModel: ProfileQuestionnaireViewModel by viewModel()

    private val adapter = ListDelegationAdapter<List<Cell>>(
        QuestionnaireHeaderItemDelegate(this),
        SettingUnitSystemDelegate { onRowClicked(it) },
        CellListDisplayDelegate(),
    ).apply { items = emptyList() }

    companion object {
        fun getInstance() = ProfileQuestionnaireFragment()
    }

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentProfileQuestionnaireBinding =
        FragmentProfileQuestionnaireBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        val binding = _binding ?: return
        binding.headerLayout.tvTitle.text = getString(R.string.myProfile)
        binding.headerLayout.ivBack.setOnClickListener { activity?.onBackPressed() }
        binding.rvProfileQuestionnaire.layoutManager = LinearLayoutManager(requireContext())
        binding.rvProfileQuestionnaire.adapter = adapter
        viewModel.getProfile().observe(viewLifecycleOwner) {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCompleteProfileClicked() = openEditProfile()

    private fun onRowClicked(cell: Cell) {
        when ((cell as? SettingUnitSystemCell)?.key) {
            getString(R.string.editProfile) -> openEditProfile()
            getString(R.string.settingsTitle) -> addFragments(
                activity as BaseActivity<*, *>, ProfileSettingsFragment.getInstance(), R.id.fl_content,
                addToBackStack = true, clearTopFragment = true, clearAnim = true
            )
        }
    }

    private fun openEditProfile() {
        addFragments(
            activity as BaseActivity<*, *>, EditProfileFragment.getInstance(), R.id.fl_content,
            addToBackStack = true, clearTopFragment = true, clearAnim = true
        )
    }
}
