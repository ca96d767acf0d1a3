package com.seltafen.fitness.modules.profile.onboarding.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.seltafen.fitness.modules.checkin.useCase.UploadCheckInUseCase
import com.seltafen.fitness.modules.checkin.utils.CheckInUtils
import com.seltafen.fitness.support.common.ProgressImageType
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.components.TrainerWrap
import com.seltafen.repository.core.ConfigRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.OnBoardingData
import com.seltafen.repository.data.QuestionType
import com.seltafen.repository.data.SUBTYPES
import com.seltafen.repository.data.User
import com.seltafen.repository.prefs.AppPreference
import com.google.firebase.firestore.FieldValue
import kotlinx.coroutines.launch
import java.util.EnumMap

/**
 * The onboarding questionnaire: its steps (the user's own questionnaire, else the coach's
 * companies/<cid>/questionnaire/onboarding), each answer written to the user's document as it is given
 * (onboarding.<question id>, and the profile value or the measurement target it stands for), the
 * measurements collected on the way, and the end of the questionnaire (completed or skipped).
 */
class OnBoardingViewModel(
    val app: Application,
    val appPreference: AppPreference,
    val uploadCheckInUseCase: UploadCheckInUseCase
) : BaseScopeViewModel(app) {

    private val preference get() = appPreference.getSharedPrefs()

    /** A number step: [type] is a [QuestionType] value, [subType] the profile field or measurable it asks for. */
    data class OnBoardingDataModel(
        val id: String,
        val title: String,
        val value: String,
        val type: String?,
        val subType: String?
    )

    /** A scale step: a value from 1 to [step], [min] and [max] label the ends. */
    data class ScaleModel(
        val id: String,
        val title: String,
        val step: Float,
        val value: String,
        val min: String,
        val max: String
    )

    private class Step(val id: String, val fields: Map<String, Any?>) {
        val type get() = fields["type"] as? String
        val isScale get() = type == SCALE
    }

    companion object {
        const val SCALE = "scale"
        private const val QUESTIONNAIRE = "onboarding"
    }

    private val steps = ArrayList<Step>()

    /** The measurements answered so far, metric, by measurable. */
    val measurableMap = HashMap<String, Double>()

    val userData: Resource<User>
        get() = Resource(UserRepository.getCurrentUser()?.user)

    private val user get() = UserRepository.getCurrentUser()?.user

    val stepCount: Int get() = steps.size

    fun isScaleStep(index: Int) = steps.getOrNull(index)?.isScale == true

    /** Loads the user (with the coach and the units its steps are shown in) and the questionnaire; answers the number of steps. */
    fun loadSteps(): LiveData<Int> {
        ConfigRepository.list()
        TrainerRepository.getCurrent()
        val result = MediatorLiveData<Int>()
        val userLiveData = UserRepository.getCurrent()
        result.addSource(userLiveData) { resource ->
            val user = resource.data() ?: return@addSource
            result.removeSource(userLiveData)
            loadQuestionnaire(user.user, result)
        }
        return result
    }

    private fun loadQuestionnaire(user: User, result: MutableLiveData<Int>) {
        user.overrides?.questionnaire?.let {
            result.value = setSteps(it)
            return
        }
        val path = "companies/${appPreference.getTrainerId()}/${TrainerWrap.SubCollections.QUESTIONNAIRE.value}/$QUESTIONNAIRE"
        UserRepository.fireStore.document(path).get()
            .addOnSuccessListener { result.value = setSteps(it.toObject(OnBoardingData::class.java)) }
            .addOnFailureListener { result.value = setSteps(null) }
    }

    private fun setSteps(data: OnBoardingData?): Int {
        steps.clear()
        val questions = data?.questions.orEmpty()
        val order = data?.order?.filter { questions.containsKey(it) } ?: questions.keys.sorted()
        order.forEach { id -> steps.add(Step(id, questions[id].orEmpty())) }
        return steps.size
    }

    /** The answer given before, else the profile value the step asks for. */
    private fun savedValue(step: Step, subType: String?): String {
        (user?.onboarding?.get(step.id) as? List<*>)?.firstOrNull()?.let { return it.toString() }
        measurableMap[subType]?.let { return it.toString() }
        return when (subType) {
            SUBTYPES.HEIGHT.value -> user?.profile?.height?.toString()
            SUBTYPES.WEIGHT.value -> user?.profile?.weight?.toString()
            else -> null
        }.orEmpty()
    }

    fun getTextFieldData(index: Int): OnBoardingDataModel {
        val step = steps[index]
        val type = step.type ?: QuestionType.MEASURABLES.value
        val subType = step.fields["sub_type"] as? String ?: step.id
        return OnBoardingDataModel(step.id, step.fields["title"] as? String ?: "", savedValue(step, subType), type, subType)
    }

    fun getScaleData(index: Int): ScaleModel {
        val step = steps[index]
        return ScaleModel(
            step.id,
            step.fields["title"] as? String ?: "",
            (step.fields["step"] as? Number)?.toFloat() ?: 10f,
            savedValue(step, null),
            step.fields["min"]?.toString() ?: "",
            step.fields["max"]?.toString() ?: ""
        )
    }

    /** The user's measurements for the body-fat calculator: the ones answered here, else the last calculated. */
    val prefilledDataForBodyFat: HashMap<SUBTYPES, Double?>
        get() {
            fun stored(key: String) = preference.getFloat(key, 0f).takeIf { it > 0f }?.toDouble()
            return hashMapOf(
                SUBTYPES.HEIGHT to (measurableMap[SUBTYPES.HEIGHT.value] ?: user?.profile?.height),
                SUBTYPES.WAIST to (measurableMap[SUBTYPES.WAIST.value] ?: stored("waist_value_f")),
                SUBTYPES.HIPS to (measurableMap[SUBTYPES.HIPS.value] ?: stored("hip_value_f")),
                SUBTYPES.NECK to (measurableMap[SUBTYPES.NECK.value] ?: stored("neck_value_f"))
            )
        }

    fun updateMeasurableMap(subType: String, value: Double) {
        measurableMap[subType] = value
    }

    private fun updateUser(fields: Map<String, Any>) {
        val path = UserRepository.getCurrentUser()?.remotePath ?: return
        UserRepository.fireStore.document(path).update(fields)
    }

    /** The profile field [key] (height, weight …) takes [value]. */
    fun saveProfileValuesInFirestore(key: String, value: Double) = updateUser(mapOf("profile.$key" to value))

    /** The target of the measurable [subType] becomes [value]. */
    fun updateWeightTargetValue(subType: String, value: Double) =
        updateUser(mapOf("measurements.$subType.target" to value))

    /** The answer [value] of the question [id]. */
    fun saveOnboardingValuesToFirestore(id: String, value: ArrayList<String>) =
        updateUser(mapOf("onboarding.$id" to ArrayList(value)))

    /** Marks the questionnaire done, its measurements the user's first check-in; answers when it is written. */
    fun completeOnboarding(): LiveData<Boolean> {
        addCheckIn(null)
        return finish(mapOf("onboarding_complete" to true, "onboarding_skipped" to FieldValue.delete()))
    }

    /** The measurements answered (without the height) and [imageHashMap]'s photos as a check-in, dated today. */
    private fun addCheckIn(imageHashMap: EnumMap<ProgressImageType, String>?) {
        val tag = if (UserRepository.getCurrentUser()?.hasActivePlan() == true) DateHelper.getCurrentDate("yyyyMMdd")
        else CheckInUtils.NO_PLAN_TAG
        launch(block = OnBoardingViewModelAddCheckInClosure(tag, imageHashMap, System.currentTimeMillis().toString(), this))
    }

    /** Marks the questionnaire skipped; answers when it is written. */
    fun skipOnboarding(): LiveData<Boolean> = finish(mapOf("onboarding_skipped" to true))

    private fun finish(fields: Map<String, Any>): LiveData<Boolean> {
        val done = MutableLiveData<Boolean>()
        val path = UserRepository.getCurrentUser()?.remotePath
        if (path == null) {
            done.value = false
            return done
        }
        UserRepository.fireStore.document(path).update(fields)
            .addOnCompleteListener { done.value = it.isSuccessful }
        return done
    }
}
