/*
 * Wraps a stored user record together with its remote document path and id, and answers questions
 * about that user. Answers combine the record with shared repository state. Plan status comes from
 * planState, which weighs the active plan from PlanRepository, the purchase mode and the user's
 * end date, and falls back to grace checks when no active plan exists; the explore lock and
 * purchase flags build on that result. Explore, calendar and chat settings come from the user's
 * overrides when set and from the trainer's configuration otherwise. Several methods read
 * UserRepository.currentUser instead of this wrapper's user, so their results follow whichever
 * user is current.
 */
package com.seltafen.repository.components

import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.repository.core.ConfigRepository
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.CTAConfig
import com.seltafen.repository.data.CalConfig
import com.seltafen.repository.data.ExploreConfig
import com.seltafen.repository.data.ExploreSetting
import com.seltafen.repository.data.ExploreTabType
import com.seltafen.repository.data.PackPaymentMode
import com.seltafen.repository.data.pageableDuration
import com.seltafen.repository.data.PlanState
import com.seltafen.repository.data.User
import com.seltafen.repository.data.UserStateType

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap

import org.json.JSONObject

/**
 * _path is the remote document path that subCollection and documentOfCollection extend, and user
 * is the record returned by toDataObject.
 */
class UserWrap(private val _path: String, private val _id: String, val user: User) : Wrap {

    override fun getId(): String {
        return _id
    }

    override fun getRemotePath(): String {
        return _path
    }

    override fun toJSON(): JSONObject {
        TODO("Not yet implemented")
    }

    override fun toHashMap(): HashMap<String, Any> {
        TODO("Not yet implemented")
    }

    override fun toDataObject(): Any {
        return user
    }

    fun hasActivePlan(): Boolean {
        // An empty aplan id counts as no plan, the same as null.
        return !user.aplan.isNullOrEmpty()
    }

    /**
     * Example: a remote path users/u1 with PLANS gives users/u1/plans.
     */
    fun subCollection(sc: SubCollections): String {
        return "${getRemotePath()}/${sc.value}"
    }

    fun documentOfCollection(sc: SubCollections, id: String): String {
        return "${subCollection(sc)}/$id"
    }

    /**
     * Null when aplan is null; an empty aplan still yields the plans path followed by a slash.
     */
    fun activePlanReference(): String? {
        return user.aplan?.let {
            documentOfCollection(SubCollections.PLANS, it)
        }
    }

    /**
     * Falls back to "Metric" when the user has no unit system, and also when unitConfig is missing
     * or gives no display name for it.
     */
    fun getUnitSystemName(): String {
        return user.unitSystem?.let {
            val unitSystemName = ConfigRepository.unitConfig?.displayName(it)
            unitSystemName ?: "Metric"
        } ?: kotlin.run {
            "Metric"
        }
    }

    fun shouldUpsell(): Boolean {
        // A null upsell flag counts as false, and any non-empty aplan blocks the upsell.
        return user.upsell == true && user.aplan.isNullOrEmpty()
    }

    fun isOnboardingComplete(): Boolean {
        return user.isOnboardingComplete()
    }

    fun planState(): PlanState {
        var state = PlanState.Inactive
        PlanRepository.getActivePlan()?.let {
            // Today as a yyyyMMdd integer so that end dates compare numerically; 0 when the date
            // cannot be read, which lets any end date pass the check below.
            val currentDate = DateHelper.getCurrentDate("yyyyMMdd")?.toIntOrNull() ?: 0
            val planState = it.internalPlanState()
            state = planState
            val isSubscriptionPlan =
                this.user.currPurchase?.pack?.mode == PackPaymentMode.SUBSCRIPTION.value
            // Subscription purchases keep the plan's internal state, while other purchases are
            // rechecked against the user's end date.
            if (!isSubscriptionPlan) {
                val planEndDate = this.user.getEndDate()?.toIntOrNull()
                state = when {
                    // Activated stays Activated only while the end date is today or later; a
                    // missing or unparsable end date makes it Expired.
                    planState == PlanState.Activated && planEndDate != null && planEndDate >= currentDate -> {
                        PlanState.Activated
                    }
                    planState == PlanState.Inactive -> PlanState.Activated
                    else -> PlanState.Expired
                }
            }
        } ?: run {
            // No active plan: a stored expired status and the no-purchase case both go through the
            // grace check, while a purchase or plan assignment without an active plan is Inactive.
            if (user.current_plan_status == PlanState.Expired.value) {
                state = checkInGraceStatus(PlanState.Expired)
            } else if (user.currPurchase != null || user.plan_assign != null) {
                state = PlanState.Inactive
            } else {
                state = checkInGraceStatus(PlanState.ShouldPurchase)
            }
        }
        return state
    }

    /**
     * Maps the stored current_plan_status string rather than calling planState(), so it can differ
     * from the derived state.
     */
    fun userType(): UserStateType {
        val planState = user.current_plan_status

        val userType =
            when (planState) {
                PlanState.Inactive.value -> {
                    UserStateType.INACTIVE
                }
                PlanState.Expired.value -> {
                    UserStateType.EXPIRED
                }
                PlanState.Activated.value -> {
                    UserStateType.ACTIVE
                }
                else -> UserStateType.INACTIVE
            }
        // Only a null aplan gives LEAD; an empty aplan keeps the mapped type, unlike
        // hasActivePlan. Unknown or null statuses map to INACTIVE.
        return if (user.aplan == null) UserStateType.LEAD else userType
    }

    // Second value: 0 when the pack comes from the current purchase, 1 when it is assigned
    fun getExploreApiQueries(): Pair<String?, Int?> {
        // Reads the current user from UserRepository, not this wrapper's user.
        val currPackId = UserRepository.currentUser?.user?.currPurchase?.pack?.pack_id
        val assignedPackId = UserRepository.currentUser?.user?.plan_assign?.pack?.pack_id
        var id: Int? = null

        if (currPackId != null || assignedPackId != null) {
            // The purchased pack wins when both exist: the result is (purchase pack id, 0), else
            // (assigned pack id, 1), else (null, null).
            id = when {
                currPackId != null -> 0
                assignedPackId != null -> 1
                else -> null
            }
        }

        return Pair(currPackId ?: assignedPackId, id)
    }

    /**
     * Grace ends at the plan start plus its pageable duration plus the trainer's grace days.
     * Example: a duration of 28 and 3 grace days put the end 31 days after start. Before that
     * moment the result is InGrace; with no active plan or no positive grace days it is
     * defaultStatus.
     */
    private fun checkInGraceStatus(defaultStatus: PlanState): PlanState {
        PlanRepository.getActivePlan()?.let {
            var currentDate =
                SimpleDateFormat("yyyyMMdd").format(Date())

            val graceDays =
                TrainerRepository.getTrainer()?.trainer?.appConfig?.planGracePeriod ?: 0
            val pageableDuration =
                pageableDuration(it.plan)
            val planEndDate =
                DateHelper.addDays(it.plan.startDate!!, pageableDuration + graceDays)
            // Add grace days to the plan end date
            return if (graceDays > 0) {
                // Compares against the start of today parsed from yyyyMMdd, so InGrace requires an
                // end strictly after that instant.
                if (planEndDate.time > DateHelper.getDate(
                        currentDate,
                        "yyyyMMdd"
                    ).time
                ) {
                    PlanState.InGrace
                } else {
                    defaultStatus
                }
            } else defaultStatus
        }
        return defaultStatus
    }

    fun isExploreLocked(): Boolean {
        // Any state other than Activated, including InGrace, locks explore.
        return planState() != PlanState.Activated
    }

    fun showExplorePurchase(): Boolean {
        val planState = planState()
        // Inactive is excluded as well as Activated, so an inactive user sees neither a locked-out
        // purchase prompt nor unlocked content.
        return planState != PlanState.Activated && planState != PlanState.Inactive
    }

    /**
     * Null when there is no explore config or no entry for key; the pack id comes from the current
     * user's purchase or assignment.
     */
    fun isExploreBookmarkEnabled(key: String): Boolean? {
        val packId: String? = UserRepository.currentUser?.getExploreApiQueries()?.first
        return getExploreConfig()?.get(key)?.enabledWithPack(packId)
    }

    fun isExploreEnabled(): Boolean {
        val packId: String? = UserRepository.currentUser?.getExploreApiQueries()?.first
        // True if any of the workout, nutrition or resources tabs is enabled for the pack; missing
        // entries count as disabled.
        val isEnabled = getExploreConfig()?.get(ExploreTabType.WORKOUT.value)?.enabledWithPack(
            packId
        ) == true
                || getExploreConfig()?.get(ExploreTabType.NUTRITION.value)?.enabledWithPack(
            packId
        ) == true
                || getExploreConfig()?.get(ExploreTabType.RESOURCES.value)?.enabledWithPack(
            packId
        ) == true

        return isEnabled
    }

    fun isExploreNutritionEnabled(): Boolean {
        val packId: String? = UserRepository.currentUser?.getExploreApiQueries()?.first
        return getExploreConfig()?.get(ExploreTabType.NUTRITION.value)?.enabledWithPack(
            packId
        ) == true
    }

    fun isResourceEnabledForProfile(): ExploreConfig? {
        getExploreConfig()?.get(ExploreTabType.RESOURCES.value)?.let { config ->
            val packId: String? = UserRepository.currentUser?.getExploreApiQueries()?.first
            // Returns the resources entry only when it is flagged for the profile and enabled for
            // the pack; otherwise null.
            return if (config.in_profile == true && config.isConfigEnabledForPack(packId))
                config else null
        }
        return null
    }

    fun showWearableConnectPopup(): Boolean {
        // A null setting counts as a reminder, so only an explicit false hides the popup.
        return user.remind_wearable_connect != false
    }

    // Home explore flags
    fun isScheduleWeekCombineEnabled(): Boolean {
        return getExploreSettings()?.sch_combine_weeks == true
    }

    fun isScheduleDayTagEnabled(): Boolean {
        return getExploreSettings()?.shows_day_tag == true
    }

    fun isScheduleDayTagContinuous(): Boolean {
        return getExploreSettings()?.cont_day_count == true
    }

    fun showHomeWorkoutCard(): Boolean {
        return getExploreSettings()?.wo_select == true
    }

    fun shouldExploreUnwrapAlts(): Boolean {
        // Unlike the other flags, a missing setting here defaults to true.
        return getExploreSettings()?.unwraps_alts ?: true
    }

    fun showHomeScheduleCard(): Boolean {
        return getExploreSettings()?.sc_select == true
    }

    fun quickScheduleEnabled(): Boolean {
        return getExploreSettings()?.sc_quick == true
    }

    fun showsNextScheduleInfo(): Boolean {
        return getExploreSettings()?.next_sc_info == true
    }

    fun isWorkoutOffsetScheduleEnabled(): Boolean {
        return getExploreSettings()?.wo_schedule_offset ?: false
    }

    fun isMealOffsetScheduleEnabled(): Boolean {
        return getExploreSettings()?.meal_schedule_offset ?: false
    }

    fun isMacroExploreEnabled(): Boolean {
        return getExploreSettings()?.macroExplore ?: false
    }

    fun showCalculatedCaloriesExplore(): Boolean {
        // Returns the hideCalMacroExplore setting unchanged, false when settings are missing.
        return getExploreSettings()?.hideCalMacroExplore ?: false
    }

    fun getExploreMainWorkoutDuration(): Int? {
        return getExploreSettings()?.main_workout_duration
    }

    fun getExploreHomeRailType(): String? {
        return getExploreSettings()?.home_rail
    }

    fun getExploreHomeTrialWoCtaConfig(): CTAConfig? {
        return getExploreSettings()?.home_trial_wo_cta
    }

    // The explore settings above as properties, the form the explore screens read them in
    val isExploreLocked: Boolean @JvmName("exploreLocked") get() = isExploreLocked()
    /**
     * Each property reruns its method on every read, so values follow repository changes; the
     * JvmName annotations keep their getters from clashing with the same-named methods on the JVM.
     */
    val exploreApiQueries: Pair<String?, Int?> @JvmName("exploreApiQueriesValue") get() = getExploreApiQueries()
    val exploreMainWorkoutDuration: Int? @JvmName("exploreMainWorkoutDurationValue") get() = getExploreMainWorkoutDuration()
    val isScheduleWeekCombineEnabled: Boolean @JvmName("scheduleWeekCombineEnabled") get() = isScheduleWeekCombineEnabled()
    val isScheduleDayTagEnabled: Boolean @JvmName("scheduleDayTagEnabled") get() = isScheduleDayTagEnabled()
    val isScheduleDayTagContinuous: Boolean @JvmName("scheduleDayTagContinuous") get() = isScheduleDayTagContinuous()
    val isWorkoutOffsetScheduleEnabled: Boolean @JvmName("workoutOffsetScheduleEnabled") get() = isWorkoutOffsetScheduleEnabled()
    val isMealOffsetScheduleEnabled: Boolean @JvmName("mealOffsetScheduleEnabled") get() = isMealOffsetScheduleEnabled()

    val gender: String @JvmName("genderValue") get() = getGender()

    fun getGender(): String {
        var gender = UserRepository.currentUser?.user?.profile?.gender?:""
        // Profile gender is kept only if it is exactly "Male" or "Female" (case-sensitive).
        // Otherwise the trainer's default gender is used, then an empty string. It reads the
        // current user, not this wrapper's user.
        return gender.takeIf{gender =="Male" || gender == "Female"} ?:TrainerRepository.getTrainer()?.trainer?.features?.defaultGender?:""
    }

    fun getExploreConfig(): HashMap<String, ExploreConfig>? {
        // A user override replaces the trainer's whole explore map; entries are not merged.
        return user.overrides?.exploreConfig ?: TrainerRepository.getTrainer()?.trainer?.explore_config
    }

    fun getExploreSettings(): ExploreSetting? {
        return user.overrides?.explore_settings ?: TrainerRepository.getTrainer()?.trainer?.explore_settings
    }

    fun getCalConfig(): CalConfig? {
        return user.overrides?.calConfig ?: TrainerRepository.getTrainer()?.trainer?.calConfig
    }

    fun getDmIsSupportChannel(): Boolean? {
        return user.overrides?.dm_is_support_channel ?: TrainerRepository.getTrainer()?.trainer?.chatConfig?.dm_is_support_channel
    }

    val dmIsSupportChannel: Boolean? @JvmName("dmIsSupportChannelValue") get() = getDmIsSupportChannel()

    private fun getHomeWeekdayStartValue(): Int {
        val day = getCalConfig()?.weekStarts ?: ""
        // An empty string is passed when weekStarts is unset, with 2 as the second argument.
        return DateHelper.dayFromStringToInt(day, 2)
    }

    /**
     * Days from the configured week start to the active plan's start weekday, wrapped into 0 to 6.
     * Example: a start weekday of 2 and a week start of 5 give -3, then 4. The result is 0 without
     * an active plan, and the method throws if the plan has no start date.
     */
    fun getHomeWeekdayStartOffsetValue(): Int {
        val startWeekStartsOn = getHomeWeekdayStartValue()
        var offset = 0
        PlanRepository.getActivePlan()?.let {
            val startDate = DateHelper.getDate(it.plan.startDate!!, "yyyyMMdd")
            val startCal = Calendar.getInstance()
            startCal.time = startDate

            if (startCal.get(Calendar.DAY_OF_WEEK) != startWeekStartsOn) {
                offset = startCal.get(Calendar.DAY_OF_WEEK) - startWeekStartsOn
                offset = if (offset < 0) 7 + offset else offset
            }
        }
        return offset
    }

    /**
     * Each value is the path segment that subCollection appends after the user's remote path.
     */
    enum class SubCollections(val value: String) {
        ORDERS("order"),
        CHECK_INS("checkins"),
        DAYWISE("daywise"),
        MESSAGES("messages"),
        MISC("misc"),
        PCTOKENS("pctokens"),
        FOOD_ITEMS("foodItems"),
        APP_INFO("app_info"),
        PLANS("plans"),
        ;
    }
}
