package com.seltafen.fitness.modules.profile.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.firebase.storage.StorageReference
import com.seltafen.fitness.R
import com.seltafen.fitness.modules.profile.cell.UserProfileFooter
import com.seltafen.fitness.modules.profile.cell.UserProfileItem
import com.seltafen.fitness.modules.profile.enums.ProfileSection
import com.seltafen.fitness.modules.profile.models.ProfileFooter
import com.seltafen.fitness.modules.profile.utils.DurationType
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.support.utils.FileUtilsUpdate
import com.seltafen.fitness.support.utils.ImageReferenceUtils
import com.seltafen.fitness.support.utils.UploadFileSource
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.components.StaffWrap
import com.seltafen.repository.components.UserWrap
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.StaffRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.PackPaymentMode
import com.seltafen.repository.data.PlanState
import com.seltafen.repository.db.FitnessDB
import com.seltafen.repository.fitbit.FitBitApiManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The profile tab: the user's header, plan and the section rows; logging out and the Fitbit link. */
class UserProfileViewModel(private val app: Application, private val fitnessDB: FitnessDB) : BaseScopeViewModel(app) {

    /** The header: name, email and the picture (its stored [downloadRef], local copy [picUrl], preview [imageData]). */
    data class UserProfileHeaderDetails(
        val userName: String,
        val email: String,
        val picUrl: String?,
        val imageData: String?,
        val downloadRef: StorageReference?,
    )

    val profileListLiveData = MutableLiveData<DataState<List<Cell>>>()
    val mWorkoutDownloadCountLive = MutableLiveData<Event<Int>>()
    val logoutLiveData = MutableLiveData<Resource<Boolean>>()
    val fitBitDisconnected = MutableLiveData<Event<Boolean>>()

    var headerDetails = UserProfileHeaderDetails("", "", null, null, null)
        private set
    var currentPlanState: PlanState = PlanState.ShouldPurchase
        private set
    var planStatus: String = ""
        private set
    var planName: String = ""
        private set
    var planDateRange: String = ""
        private set

    /** The plan's duration type (a DurationType value) and its length in days. */
    var planDuration: Pair<String, Int> = DurationType.DAYS.value to 0
        private set

    private var cells: List<Cell> = emptyList()
    private var userLiveData: LiveData<Resource<UserWrap>>? = null
    private val userObserver = Observer<Resource<UserWrap>> { setupView() }
    private var staffLiveData: LiveData<Resource<StaffWrap>>? = null
    private val staffObserver = Observer<Resource<StaffWrap>> { setupView() }

    /** Follows the user's document: the screen is built again at each change. */
    fun getUserDetail() {
        if (userLiveData == null) {
            userLiveData = UserRepository.getCurrent().also { it.observeForever(userObserver) }
        }
        setupView()
    }

    fun setupView() {
        val wrap = UserRepository.getCurrentUser() ?: return
        observeAssignedStaff(wrap.user.staff_id)
        val profile = wrap.user.profile
        val image = profile?.image?.takeIf { it.isNotEmpty() }
        val localCopy = image?.let { FileUtilsUpdate.getAppFolderFileFor(FileUtilsUpdate.AppFileType.APP_PROFILE_IMAGE, it) }
            ?.takeIf { File(it).exists() }
        headerDetails = UserProfileHeaderDetails(
            profile?.name.orEmpty(),
            profile?.email.orEmpty(),
            localCopy,
            localCopy?.let { "" },
            image?.let { ImageReferenceUtils.getDownloadStorageRef(UploadFileSource.PROFILE, it, false) },
        )
        setPlanDetails(wrap)
        val downloadsShown = cells.any { it is UserProfileItem && it.type == ProfileSection.WORKOUT_DOWNLOADS.ordinal }
        cells = sectionCells(wrap)
        if (downloadsShown) checkAndPostCellListWithDownload(1) else profileListLiveData.value = DataState.Success(cells)
    }

    // The staff member assigned to the user (user.staff_id): the row about them shows once they are loaded
    private fun observeAssignedStaff(staffId: String?) {
        if (staffId.isNullOrEmpty() || staffLiveData != null) return
        val source = StaffRepository.observeAssignedStaff(staffId)
        staffLiveData = source
        source.observeForever(staffObserver)
    }

    private fun setPlanDetails(wrap: UserWrap) {
        val user = wrap.user
        currentPlanState = wrap.planState()
        planStatus = app.getString(
            when (currentPlanState) {
                PlanState.Activated, PlanState.InGrace -> R.string.planStatusActive
                PlanState.Expired -> R.string.planStatusExpired
                else -> R.string.planStatusInactive
            }
        )
        val plan = PlanRepository.getActivePlan()?.plan
        planName = plan?.title ?: user.currPurchase?.pack?.title ?: user.plan_assign?.pack?.title ?: ""
        val start = DateHelper.formatDate("yyyyMMdd", "dd MMM yyyy", user.startDate)
        val end = DateHelper.formatDate("yyyyMMdd", "dd MMM yyyy", user.getEndDate())
        planDateRange = if (start.isNotEmpty() && end.isNotEmpty()) "$start - $end" else ""
        planDuration = (user.durationType ?: plan?.durationType ?: DurationType.DAYS.value) to
            (user.duration ?: plan?.planDuration ?: 0)
    }

    private fun item(section: ProfileSection, title: Int, icon: Int, badge: Boolean = false) =
        UserProfileItem(section.ordinal, app.getString(title), icon, R.drawable.arrow_right, showBadge = badge)

    private fun sectionCells(wrap: UserWrap): List<Cell> {
        val trainer = TrainerRepository.getTrainer()
        val features = trainer?.trainer?.features
        val list = mutableListOf<Cell>()
        list += item(ProfileSection.MY_PROFILE, R.string.myProfile, R.drawable.ic_complete_profile,
            badge = !wrap.isOnboardingComplete())
        list += item(ProfileSection.MEASUREMENTS, R.string.measurementsTitle, R.drawable.ic_reminder_measurement)
        list += item(ProfileSection.SETTINGS, R.string.unitSystem, R.drawable.ic_profile_item)
        if (trainer != null) list += item(ProfileSection.TRAINER_PROFILE, R.string.trainerProfile, R.drawable.ic_profile_trainer)
        if (StaffRepository.assignedStaff != null) {
            list += item(ProfileSection.ASSIGN_TRAINER_PROFILE, R.string.aboutTrainer, R.drawable.ic_connect_trainer)
        }
        if (features?.activity_tracking == true) {
            list += item(ProfileSection.CONNECTED_APPS, R.string.connectedApps, R.drawable.ic_google_fit)
        } else if (features?.google_fit == true) {
            list += item(ProfileSection.GOOGLE_FIT, R.string.googleFit, R.drawable.ic_google_fit)
        }
        list += item(ProfileSection.REMINDER, R.string.reminders, R.drawable.ic_reminder_workout)
        list += item(ProfileSection.ORDER_HISTORY, R.string.orderHistory, R.drawable.ic_profile_item)
        val planState = currentPlanState
        if (trainer?.trainer?.payment_enabled_android_v2 == true &&
            (planState == PlanState.Expired || planState == PlanState.ShouldPurchase)
        ) {
            list += item(ProfileSection.EXPLORE_PLANS, R.string.explorePlansTitle, R.drawable.ic_explore_plans)
        }
        if (trainer?.isManageSubscriptionEnabled() == true &&
            wrap.user.currPurchase?.pack?.mode == PackPaymentMode.SUBSCRIPTION.value
        ) {
            list += item(ProfileSection.MANAGE_SUBSCRIPTION, R.string.manageSubscription, R.drawable.ic_profile_item)
        }
        list += item(ProfileSection.EXPLORE_RESOURCE, R.string.resources, R.drawable.ic_profile_item)
        list += item(ProfileSection.SUPPORT_CHANNEL, R.string.supportChannel, R.drawable.ic_chat_bubbles)
        if (!features?.feedBack?.channels.isNullOrEmpty()) {
            list += item(ProfileSection.FEEDBACK, R.string.feedbackTitle, R.drawable.ic_profile_item)
        }
        list += item(ProfileSection.RATE_APP, R.string.rateApp, R.drawable.ic_profile_item)
        if (!trainer?.trainer?.app?.shareText.isNullOrEmpty()) {
            list += item(ProfileSection.SHARE, R.string.shareApp, R.drawable.ic_profile_item)
        }
        list += item(ProfileSection.CHANGE_PASSWORD, R.string.changePassword, R.drawable.ic_profile_item)
        list += item(ProfileSection.LOGOUT, R.string.logout, R.drawable.ic_profile_item).copy(requiredNextImage = false)
        footer()?.let { list += UserProfileFooter(it) }
        return list
    }

    // The trainer's footer links (app_config.profile_footer: left_text/left_link, right_text/right_link)
    private fun footer(): ProfileFooter? {
        val map = TrainerRepository.getTrainer()?.appConfigHash?.get("profile_footer") as? Map<*, *> ?: return null
        return ProfileFooter(
            map["left_text"] as? String, map["left_link"] as? String,
            map["right_text"] as? String, map["right_link"] as? String,
        )
    }

    /** Counts the workouts kept for offline use; the screen hears the count. */
    fun checkWorkoutDownloadStatus() {
        launch {
            val count = withContext(Dispatchers.IO) { fitnessDB.dwWorkoutDao().count() }
            mWorkoutDownloadCountLive.value = Event(count)
        }
    }

    /** Shows the downloads rows (open, delete all) while workouts are kept, after the reminders row. */
    fun checkAndPostCellListWithDownload(count: Int) {
        val downloadSections = listOf(ProfileSection.WORKOUT_DOWNLOADS.ordinal, ProfileSection.CLEAR_DATA.ordinal)
        val shown = cells.any { it is UserProfileItem && it.type in downloadSections }
        if ((count > 0) == shown) return
        val list = cells.filterNot { it is UserProfileItem && it.type in downloadSections }.toMutableList()
        if (count > 0) {
            val at = list.indexOfFirst { it is UserProfileItem && it.type == ProfileSection.REMINDER.ordinal } + 1
            list.addAll(
                at, listOf(
                    item(ProfileSection.WORKOUT_DOWNLOADS, R.string.workoutDownloads, R.drawable.ic_wo_download),
                    item(ProfileSection.CLEAR_DATA, R.string.clearDownloads, R.drawable.ic_clear_downloads),
                )
            )
        }
        cells = list
        profileListLiveData.value = DataState.Success(cells)
    }

    /** Unlinks Fitbit: its tokens leave the user's document. */
    fun disconnectFitBit() {
        FitBitApiManager.saveUserAccessToken(null)
        fitBitDisconnected.value = Event(true)
    }

    /** Signs the user out, clearing what the app kept of them; the screen then starts over. */
    fun doUserLogout() {
        launch {
            val result = try {
                withContext(Dispatchers.IO) { UserRepository.logout(app) }
                Resource(true)
            } catch (e: Exception) {
                Resource<Boolean>(e)
            }
            logoutLiveData.value = result
        }
    }

    override fun onCleared() {
        userLiveData?.removeObserver(userObserver)
        staffLiveData?.removeObserver(staffObserver)
        super.onCleared()
    }
}
