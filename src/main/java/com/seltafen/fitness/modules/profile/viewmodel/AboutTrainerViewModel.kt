package com.seltafen.fitness.modules.profile.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.seltafen.fitness.modules.profile.cell.aboutTrainerCell.TrainerHeaderCell
import com.seltafen.fitness.modules.profile.utils.TrainerPages
import com.seltafen.fitness.profile.TrainerOtherLinkCell
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.core.StaffRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository

/** About the trainer: the coach's company, or the staff member assigned to the user. */
class AboutTrainerViewModel(app: Application) : BaseScopeViewModel(app) {

    /** Who the screen is about: the name and picture. */
    data class TrainerProfile(val name: String?, val image: String?)

    val trainerProfileLD = MutableLiveData<TrainerProfile?>()
    val profileListLiveData = MutableLiveData<DataState<List<Cell>>>()

    /** [assignedTrainer]: the staff member assigned to the user, else the company. */
    fun getProfile(assignedTrainer: Boolean) {
        val trainer = TrainerRepository.getTrainer()
            ?: return run { profileListLiveData.value = toFailureDataState(IllegalStateException("No trainer")) }
        val list = mutableListOf<Cell>()
        if (assignedTrainer) {
            val staff = StaffRepository.assignedStaff?.staff
            val meta = staff?.meta?.get(trainer.id)
            trainerProfileLD.value = TrainerProfile(staff?.name, meta?.image)
            list += TrainerHeaderCell(TrainerHeaderCell.TrainerHeader(staff?.name.orEmpty(), meta?.title.orEmpty(), ""))
            profileListLiveData.value = DataState.Success(list)
            return
        }
        val profile = trainer.trainer.profile
        trainerProfileLD.value = TrainerProfile(profile?.name ?: trainer.trainer.name, profile?.image)
        list += TrainerHeaderCell(
            TrainerHeaderCell.TrainerHeader(
                profile?.name ?: trainer.trainer.name.orEmpty(), profile?.designation.orEmpty(), profile?.description.orEmpty()
            )
        )
        val socials = listOfNotNull(profile?.instagram_id?.takeIf { it.isNotEmpty() }?.let { "Instagram" to "https://instagram.com/$it" }) +
            profile?.links.orEmpty().filter { !it.url.isNullOrEmpty() }.map { (it.name ?: it.url!!) to it.url!! }
        socials.forEachIndexed { index, (name, link) -> list += TrainerOtherLinkCell(name, link, index == socials.lastIndex) }
        profileListLiveData.value = DataState.Success(list)
        TrainerPages.loadPolicies(asHtml = true) { policies ->
            if (policies != null) profileListLiveData.value = DataState.Success(list + policies)
        }
    }
}
