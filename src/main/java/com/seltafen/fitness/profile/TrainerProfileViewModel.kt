package com.seltafen.fitness.profile

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.seltafen.fitness.modules.profile.utils.TrainerPages
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.repository.components.TrainerWrap
import com.seltafen.repository.core.TrainerRepository

/** The trainer profile: name, title and about text, categories, links, terms and privacy, and the gallery. */
class TrainerProfileViewModel(app: Application) : BaseViewModel(app) {

    /** The trainer's document. */
    val trainer: LiveData<Resource<TrainerWrap>>? = TrainerRepository.getCurrent()

    val trainerProfile = MutableLiveData<List<Cell>>()
    val trainerPics = MutableLiveData<List<TrainerPic>>()
    private val linksLiveData = MutableLiveData<List<TrainerOtherLinkCell>>()

    private var policies: TrainerTnCCell? = null
    private val trainerObserver = Observer<Resource<TrainerWrap>> { it.data()?.let { wrap -> build(wrap) } }

    init {
        trainer?.observeForever(trainerObserver)
        TrainerPages.loadPolicies(asHtml = false) { cell ->
            policies = cell
            TrainerRepository.getTrainer()?.let { build(it) }
        }
    }

    fun links(): LiveData<List<TrainerOtherLinkCell>> = linksLiveData

    private fun build(wrap: TrainerWrap) {
        val profile = wrap.trainer.profile
        val links = profile?.links.orEmpty().filter { !it.url.isNullOrEmpty() }
        val linkCells = links.mapIndexed { index, link ->
            TrainerOtherLinkCell(link.name ?: link.url, link.url, index == links.lastIndex)
        }
        val list = mutableListOf<Cell>()
        list += TrainerNameCell(profile?.name ?: wrap.trainer.name.orEmpty())
        if (!profile?.designation.isNullOrEmpty() || !profile?.description.isNullOrEmpty()) {
            list += TrainerHeaderCell(profile?.designation, profile?.description)
        }
        profile?.categories.orEmpty().forEach { list += TrainerCategoryCell(it.name, it.details) }
        list += linkCells
        policies?.let { list += it }
        linksLiveData.value = linkCells
        trainerProfile.value = list
        trainerPics.value = (listOfNotNull(profile?.image) + profile?.images.orEmpty()).distinct().map { TrainerPic(it) }
    }

    override fun onCleared() {
        trainer?.removeObserver(trainerObserver)
        super.onCleared()
    }
}
