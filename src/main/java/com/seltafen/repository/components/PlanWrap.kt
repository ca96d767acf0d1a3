/*
 * Wraps a Plan with an id and a remote path, and works out the user's workout and meal schedule
 * from it: which master covers a given day, which masters start later, and whether the home
 * schedule card or the next-schedule countdown should show. A lazily built ScheduleMaster, made
 * from the plan's wom and mlm fields, is the shared state that every schedule query reads. Day
 * indexes come from getDayIndexForDate, which counts days from the plan's start date and is reused
 * by the active-master and per-date lookups. Several checks also read the current user from
 * UserRepository at each call, so results depend on that user's assigned_till values and plan
 * state.
 */
package com.seltafen.repository.components

import com.seltafen.fitness.support.extension.CalendarExtension
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.ActiveMasterInfo
import com.seltafen.repository.data.DateMasterInfo
import com.seltafen.repository.data.MasterInfo
import com.seltafen.repository.data.Plan
import com.seltafen.repository.data.PlanState
import com.seltafen.repository.data.ScheduleMaster
import com.seltafen.repository.data.planEndDate
import org.json.JSONObject
import java.util.Calendar
import java.util.Date

class PlanWrap(
    private val _id: String,
    private val _path: String,
    val plan: Plan,
) : Wrap {

    override fun getId(): String = _id
    override fun getRemotePath(): String = _path

    override fun toJSON(): JSONObject {
        TODO("Not yet implemented")
    }

    override fun toHashMap(): HashMap<String, Any> {
        TODO("Not yet implemented")
    }

    override fun toDataObject(): Any {
        // Returns the very Plan instance given to the constructor, not a copy.
        return plan
    }

    /**
     * Built once, on first access, and cached. It is null whenever plan.wom is null, even if meal
     * masters exist, so the meal queries return nothing in that case too. A missing mlm becomes an
     * empty map, so a plan with workouts only still gets a ScheduleMaster.
     */
    private val scheduleMaster: ScheduleMaster? by lazy {
        plan.wom?.let {
            val mealScheduleMaster = plan.mlm ?: hashMapOf()
            ScheduleMaster(it, mealScheduleMaster)
        }
    }

    // Schedule Master

    fun getWorkoutMaterIds(): List<String> {
        // Gives the ids in the order ScheduleMaster lists its masters, or an empty list when there
        // is no workout schedule.
        return this.scheduleMaster?.masters?.map {
            return@map it.id
        } ?: emptyList()
    }

    /**
     * The first value is the id of the workout master covering today. The second is the list of
     * masters starting after today, each with its calendar start date. Both are null when
     * hasScheduleInFuture is false, or when the plan has ended and the user is not Activated.
     */
    fun getActiveMaster(): Pair<String?, List<ActiveMasterInfo>?> {
        val hasFutSch = hasScheduleInFuture()
        if (!hasFutSch) return Pair(null, null)

        val today = Calendar.getInstance()
        val planEndDate = Calendar.getInstance()
        planEndDate.time = DateHelper.parse("yyyyMMdd", this.plan.planEndDate())
        val planStartDate = Calendar.getInstance()
        planStartDate.time = DateHelper.parse("yyyyMMdd", this.plan.startDate)
        val user = UserRepository.getCurrentUser()
        // An Activated user keeps getting results past the plan end date. Anyone else, including a
        // missing current user (null is never Activated), gets nothing once today is after the end
        // date.
        if (user?.planState() != PlanState.Activated && today.after(planEndDate)) {
            return Pair(null, null)
        }

        val dateIndex = this.getDayIndexForDate(today.time)
        var activeMasterId: MasterInfo? = null
        // There are three cases. Before the plan starts, every master is upcoming and none is
        // active. Inside the plan, the active master is the first whose [start, start+duration)
        // range holds the day index, and the upcoming ones start later. Otherwise nothing is
        // returned. Example: with masters (start 0, duration 7) and (start 7, duration 7) and a
        // day index of 3, the first is active and the second is upcoming. A null result here
        // returns only the active id.
        val futMasters = when {
            today.before(planStartDate) -> {
                this.scheduleMaster?.masters
            }
            dateIndex != null -> {
                activeMasterId =
                    this.scheduleMaster?.masters?.firstOrNull { dateIndex >= it.start && (dateIndex < (it.start + it.duration)) }
                this.scheduleMaster?.masters?.filter { dateIndex < it.start }
            }
            else -> {
                null
            }
        } ?: return Pair(activeMasterId?.id, null)

        // Each upcoming master's date is the plan start plus its start value in days, formatted as
        // yyyyMMdd. A date that fails to format becomes an empty string.
        val activeInfos = futMasters.map {
            val date = Calendar.getInstance()
            // Copies the start time into a fresh Calendar, so adding days never moves
            // planStartDate, which the later masters still need.
            date.time = planStartDate.time
            CalendarExtension.addField(date, Calendar.DAY_OF_YEAR, (it.start))
            return@map ActiveMasterInfo(
                it.id,
                DateHelper.parseDate(date.time, "yyyyMMdd") ?: "",
                it.restricted,
                it.hidden
            )
        }
        return Pair(activeMasterId?.id, activeInfos)
    }

    /**
     * Follows the same steps as getActiveMaster, but is gated by hasMealScheduleInFuture and reads
     * mealMasters instead of masters. A change to one of the two needs the same change in the
     * other.
     */
    fun getActiveMealMaster(): Pair<String?, List<ActiveMasterInfo>?> {
        val hasFutSch = hasMealScheduleInFuture()
        if (!hasFutSch) return Pair(null, null)

        val today = Calendar.getInstance()
        val planEndDate = Calendar.getInstance()
        planEndDate.time = DateHelper.parse("yyyyMMdd", this.plan.planEndDate())
        val planStartDate = Calendar.getInstance()
        planStartDate.time = DateHelper.parse("yyyyMMdd", this.plan.startDate)
        val user = UserRepository.getCurrentUser()
        if (user?.planState() != PlanState.Activated && today.after(planEndDate)) {
            return Pair(null, null)
        }

        val dateIndex = this.getDayIndexForDate(today.time)
        var activeMasterId: MasterInfo? = null
        val futMasters = when {
            today.before(planStartDate) -> {
                this.scheduleMaster?.mealMasters
            }
            dateIndex != null -> {
                activeMasterId =
                    this.scheduleMaster?.mealMasters?.firstOrNull { dateIndex >= it.start && (dateIndex < (it.start + it.duration)) }
                this.scheduleMaster?.mealMasters?.filter { dateIndex < it.start }
            }
            else -> {
                null
            }
        } ?: return Pair(activeMasterId?.id, null)

        val activeInfos = futMasters.map {
            val date = Calendar.getInstance()
            date.time = planStartDate.time
            CalendarExtension.addField(date, Calendar.DAY_OF_YEAR, (it.start))
            return@map ActiveMasterInfo(
                it.id,
                DateHelper.parseDate(date.time, "yyyyMMdd") ?: "",
                it.restricted,
                it.hidden
            )
        }
        return Pair(activeMasterId?.id, activeInfos)
    }

    // The meal masters above as a property, the form the meal program screen reads them in
    val activeMealMaster: Pair<String?, List<ActiveMasterInfo>?> @JvmName("activeMealMasterValue") get() = getActiveMealMaster()

    /**
     * Returns the target day's distance from the plan start day, as computed by
     * DateHelper.getDaysDifference, or null when the date lies outside the plan. Both ends of the
     * plan are included.
     */
    fun getDayIndexForDate(date: Date): Int? {
        val planEndDate = Calendar.getInstance()
        planEndDate.time = DateHelper.parse("yyyyMMdd", this.plan.planEndDate())
        val planStartDate = Calendar.getInstance()
        planStartDate.time = DateHelper.parse("yyyyMMdd", this.plan.startDate)
        val targetCal = Calendar.getInstance()
        targetCal.time = date
        // These bounds compare full timestamps, while the difference below uses only the yyyyMMdd
        // day strings, so time of day cannot change the index.
        if (targetCal.before(planStartDate)) return null
        if (targetCal.after(planEndDate)) return null

        val index = DateHelper.getDaysDifference(
            DateHelper.parseDate(targetCal.time, "yyyyMMdd"),
            DateHelper.parseDate(planStartDate.time, "yyyyMMdd"),
            "yyyyMMdd"
        )
        return index
    }

    /**
     * True when the user's meal assignment (assigned_till_ml) runs through today or later and does
     * not end before the plan starts. False when either date string is null or empty.
     */
    fun hasMealScheduleInFuture(): Boolean {
        val activeMealMaster = UserRepository.getCurrentUser()?.user?.assigned_till_ml
        if (activeMealMaster.isNullOrEmpty() || this.plan.startDate.isNullOrEmpty()) {
            return false
        }

        val lastAssignedDate = Calendar.getInstance()
        lastAssignedDate.time = DateHelper.parse("yyyyMMdd", activeMealMaster)

        val planStartDate = Calendar.getInstance()
        planStartDate.time = DateHelper.parse("yyyyMMdd", this.plan.startDate)

        if (planStartDate.after(lastAssignedDate)) {
            return false
        }

        val todayDate = Calendar.getInstance()
        // The after() check is strict against today's midnight, so an assignment ending on today's
        // date is caught by the isToday check instead.
        DateHelper.setToMidnight(todayDate)
        if (lastAssignedDate.after(todayDate) || DateHelper.isToday(lastAssignedDate.timeInMillis)) {
            return true
        }

        return false
    }

    /**
     * Works like hasMealScheduleInFuture but reads assigned_till. getActiveMaster, and so
     * nextScheduleStartsIn, return nothing unless this is true.
     */
    fun hasScheduleInFuture(): Boolean {
        val activeMaster = UserRepository.getCurrentUser()?.user?.assigned_till
        if (activeMaster.isNullOrEmpty() || this.plan.startDate.isNullOrEmpty()) {
            return false
        }

        val lastAssignedDate = Calendar.getInstance()
        lastAssignedDate.time = DateHelper.parse("yyyyMMdd", activeMaster)

        val planStartDate = Calendar.getInstance()
        planStartDate.time = DateHelper.parse("yyyyMMdd", this.plan.startDate)

        if (planStartDate.after(lastAssignedDate)) {
            return false
        }

        val todayDate = Calendar.getInstance()
        DateHelper.setToMidnight(todayDate)
        if (lastAssignedDate.after(todayDate) || DateHelper.isToday(lastAssignedDate.timeInMillis)) {
            return true
        }

        return false
    }

    /**
     * Only an Activated user can see the card. Without an assigned_till or a plan start date, the
     * user's showHomeScheduleCard flag decides alone; otherwise date must also come after
     * assigned_till.
     */
    fun homeScheduleCardEnabled(date: String?): Boolean {
        val activeMaster = UserRepository.getCurrentUser()?.user?.assigned_till
        val isPlanAccessible = UserRepository.getCurrentUser()?.planState() == PlanState.Activated

        if (!isPlanAccessible) return false

        if (activeMaster.isNullOrEmpty() || this.plan.startDate.isNullOrEmpty()) {
            return UserRepository.getCurrentUser()?.showHomeScheduleCard() ?: false
        }

        // Compares the strings lexically, which follows calendar order only when both share the
        // same fixed-width yyyyMMdd form. A null date gives false.
        if ((date != null && (date.compareTo(activeMaster) > 0)) && (UserRepository.getCurrentUser()?.showHomeScheduleCard() == true)) {
            return true
        }

        return false
    }

    /**
     * Finds the workout master whose day range holds the date, and returns its id and flags
     * together with the day's position inside it, shifted by the master's offset. Example: start
     * 10, offset 2, day index 13 gives 13 - 10 + 2 = 5.
     */
    fun getMasterInfoForDate(date: Date): DateMasterInfo? {
        val dayIndex = this.getDayIndexForDate(date) ?: return null
        val master =
            this.scheduleMaster?.masters?.firstOrNull { dayIndex >= it.start && (dayIndex < (it.start + it.duration)) }
        return master?.let {
            return DateMasterInfo(
                it.id,
                dayIndex - it.start + it.offset,
                it.restricted,
                hidden = it.hidden
            )
        }
    }

    /**
     * True when the date's day is on or before assigned_till, and false when there is no
     * assigned_till. Time of day is dropped first, so any moment on the last assigned day still
     * counts.
     */
    fun isDateUntilAssigned(date: Date): Boolean {
        val activeMaster = UserRepository.getCurrentUser()?.user?.assigned_till

        return if (activeMaster != null) {
            val assingedTill = DateHelper.parse("yyyyMMdd", activeMaster)
            val targetCal = Calendar.getInstance()
            targetCal.time = date
            DateHelper.setToMidnight(targetCal)
            targetCal.time.before(assingedTill) || targetCal.time == assingedTill
        } else {
            false
        }
    }

    /**
     * Returns the days until the first listed upcoming workout master. It does so only when the
     * user shows next-schedule info, no master is active today, and date is before that master's
     * start; in every other case it returns 0.
     */
    fun nextScheduleStartsIn(date: String): Int {
        val showsNextSchedule =
            UserRepository.getCurrentUser()?.showsNextScheduleInfo() ?: false
        val activeMaster = this.getActiveMaster()
        if (showsNextSchedule && activeMaster.first.isNullOrEmpty()) {
            val todayDate = DateHelper.format("yyyyMMdd", Date())
            val nextSchedule = activeMaster.second?.getOrNull(0)
            return if (nextSchedule?.startDate != null && date.compareTo(nextSchedule.startDate!!) < 0) {
                // The count starts from today's date, not from the date argument, which only
                // decides whether a count is returned at all.
                val daysUntil = DateHelper.getDaysDifference(
                    nextSchedule.startDate,
                    todayDate,
                    "yyyyMMdd"
                ).toInt()
                daysUntil
            } else {
                0
            }
        }

        return 0
    }

    /**
     * Maps the plan's stored planState to the enum. Any value that matches none of the three falls
     * back to Inactive.
     */
    fun internalPlanState(): PlanState {
        return when (this.plan.planState) {
            PlanState.Inactive.value -> {
                PlanState.Inactive
            }
            PlanState.Expired.value -> {
                PlanState.Expired
            }
            PlanState.Activated.value -> {
                PlanState.Activated
            }
            else -> {
                PlanState.Inactive
            }
        }
    }

    /**
     * Path segments for the child collections under this plan's remote path.
     */
    enum class SubCollections(val value: String) {
        AGGREGATE("aggregate"),
        WEEKS("weeks"),
    }

    /**
     * Example: WEEKS with remotePath P gives P/weeks, and documentOfCollection then appends /docId
     * to that.
     */
    fun subCollection(sc: SubCollections): String {
        return remotePath + "/${sc.value}"
    }

    fun documentOfCollection(sc: SubCollections, docId: String): String {
        return subCollection(sc) + "/${docId}"
    }
}
