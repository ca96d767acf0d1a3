package com.seltafen.fitness.modules.profile.onboarding.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.seltafen.fitness.modules.profile.onboarding.cell.CidItemCell
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.prefs.AppPreference

/**
 * The landing screen's content (the coach's app_config.landing: title, subtitle, thumbnail, splash video and
 * button text), and the choice of company for an account that has profiles with several coaches.
 */
class GettingStartedViewModel(app: Application, private val preference: AppPreference) : BaseViewModel(app) {

    var title: String = ""
        private set
    var subTitle: String = ""
        private set
    var thumbnail: String = ""
        private set
    var splashVideo: String = ""
        private set
    var getStartedButton: String? = null
        private set

    /** The companies to choose from. */
    val cidCells = ArrayList<CidItemCell>()

    /** The company chosen. */
    val cidSelectObserver = MutableLiveData<String>()

    fun setUserCidForCommonApp(cid: String) = preference.setTrainerId(cid)

    /** Reads the landing content of the coach's document; answers once it is read (or could not be). */
    fun loadLanding(): LiveData<Boolean> {
        val done = MutableLiveData<Boolean>()
        TrainerRepository.fireStore.document("companies/${preference.getTrainerId()}").get()
            .addOnCompleteListener { task ->
                val snapshot = if (task.isSuccessful) task.result?.takeIf { it.exists() } else null
                val landing = snapshot?.let { TrainerRepository.wrapOf(it) }?.appConfigHash?.get("landing") as? Map<*, *>
                title = landing?.get("title") as? String ?: ""
                subTitle = landing?.get("subtitle") as? String ?: ""
                thumbnail = landing?.get("thumbnail") as? String ?: ""
                splashVideo = landing?.get("video") as? String ?: ""
                getStartedButton = landing?.get("button") as? String
                done.value = snapshot != null
            }
        return done
    }
}
