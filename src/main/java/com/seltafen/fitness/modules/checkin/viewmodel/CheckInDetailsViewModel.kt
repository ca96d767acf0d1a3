/*
 * Loads the user's check-ins five at a time from the check-in repository and turns them into list
 * cells. The first load can add a header card, followed by one detail cell per check-in, newest
 * first. A caller must obtain the LiveData through getCheckInLiveData before requesting data,
 * because every load attaches its source to that field. getCheckInLimitData passes each successful
 * page to createCellList, which rebuilds or extends the shared cellList and posts it.
 * getCheckInModel and getPhotos later read cells from that same list by position.
 */
package com.seltafen.fitness.modules.checkin.viewmodel

import android.app.Application

import androidx.lifecycle.MediatorLiveData

import com.seltafen.fitness.modules.checkin.delegate.CheckInDetailCell
import com.seltafen.fitness.modules.checkin.delegate.CheckInHeaderCell
import com.seltafen.fitness.modules.checkin.models.CheckInDetailModel
import com.seltafen.fitness.modules.checkin.models.CheckInHeaderModel
import com.seltafen.fitness.modules.checkin.models.PhotoModel
import com.seltafen.fitness.modules.checkin.utils.CheckInUtils
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.core.CheckInRepository
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.CheckIn
import com.seltafen.repository.data.PlanState

class CheckInDetailsViewModel(val app: Application) : BaseScopeViewModel(app) {

    /**
     * Set once a page comes back empty. After that, paging calls (non-null afterValue) return at
     * once, but a fresh first load still runs.
     */
    private var isLastLoaded: Boolean = false
    /**
     * Shared, ordered cell list: createCellList builds it, and getCheckInModel and getPhotos read
     * it by index, so positions match the posted list.
     */
    private val cellList = mutableListOf<Cell>()
    var checkInTempList = ArrayList<CheckIn>()
    val planLiveData = MediatorLiveData<List<Cell>>()
    /**
     * Assigned only in getCheckInLiveData, so any load started before that call fails on the unset
     * lateinit field.
     */
    private lateinit var checkInLiveData: MediatorLiveData<List<Cell>>

    /**
     * A null afterValue marks a first load, which replaces the list. Any other value pages on from
     * that cursor and appends.
     */
    fun getCheckInLimitData(afterValue: String? = null) {
        val isFirstLoad = afterValue == null
        if (isLastLoaded && afterValue != null) {
            return
        }
        val data = CheckInRepository.listLimitCheckin(5, afterValue)
        // Removing before adding is a no-op for a new LiveData, and it avoids a second
        // registration when the same instance comes back.
        checkInLiveData.removeSource(data)
        checkInLiveData.addSource(data) {
            if (it.isSuccessful()) {
                checkInTempList = ArrayList()
                isLastLoaded = it.data()?.isEmpty() == true
                if (isLastLoaded) {
                    // An empty first page still falls through, so the header card is built with no
                    // detail cells. An empty later page changes nothing.
                    if (!isFirstLoad) {
                        return@addSource
                    }
                }
                it.data()?.forEach {
                    checkInTempList.add(it.checkIn)
                }
                createCellList(checkInTempList, isFirstLoad)
            }
        }
    }

    fun getCheckInLiveData(): MediatorLiveData<List<Cell>> {
        checkInLiveData = MediatorLiveData()
        return checkInLiveData
    }

    /**
     * On the first load the list is rebuilt with a header cell; later loads append detail cells.
     */
    @Synchronized
    private fun createCellList(latestCheckIns: List<CheckIn>?, isFirstLoad: Boolean = true) {
        val startDate = PlanRepository.getActivePlan()?.plan?.startDate

        if (isFirstLoad) {
            cellList.clear()
        }
        // Sorted by ascending date, so lastOrNull is the latest check-in, which feeds the header
        // card. The loop below walks the reverse order.
        val checkedSortedCheckIns = latestCheckIns?.sortedBy { it.date }
        if (isFirstLoad) {
            val plan =
                if (CheckInUtils.isCheckInAllowed()) PlanRepository.getActivePlan()?.plan else null
            val checkInCard = CheckInUtils.getCheckInCard(
                app,
                plan,
                checkedSortedCheckIns?.lastOrNull(),
                checkInConfig = TrainerRepository.getTrainer()?.trainer?.checkInConfig
            )
            checkInCard?.let {
                val weekNumber = CheckInUtils.getWeekNumber(
                    startDate,
                    checkInCard.targetTag
                )
                val targetDate = it.targetTag.let {
                    // A tag of all zeros is shown as today's date instead.
                    if (it == "00000000") DateHelper.getCurrentDate("yyyyMMdd")
                    else it
                }
                // The last argument is true when the batch has any check-ins, and also when the
                // list is null.
                cellList.add(
                    CheckInHeaderCell(
                        CheckInHeaderModel(
                            weekNumber,
                            DateHelper.formatDate(
                                "yyyyMMdd",
                                "EEE, dd MMM yyyy",
                                targetDate
                            ),
                            it,
                            checkedSortedCheckIns?.let { it.size != 0 } ?: true
                        )
                    )
                )
            }
        }

        checkedSortedCheckIns?.apply {

            // When paging, the previous page's last detail cell gets its bottom connector turned
            // on if this batch has entries, which joins the two pages.
            cellList.lastOrNull()?.apply { (this as? CheckInDetailCell)?.getCheckInDetail()?.setShowBottomConnector(isNotEmpty()) }

            // Newest first. For a first-load batch A<B<C by date, C gets index 0, so it alone can
            // be editable and gets false for the sixth argument. A, at index 2 = size-1, gets
            // false for the fifth.
            checkedSortedCheckIns.sortedByDescending { it.date }.forEachIndexed { index, checkIn ->
                val dateStr = if (checkIn.date == "00000000") DateHelper.getCurrentDate(
                    "yyyyMMdd"
                ) else checkIn.date
                val formatDate = dateStr?.let {
                    DateHelper.formatDate(
                        "yyyyMMdd",
                        "dd MMM yyyy",
                        dateStr
                    )
                }
                // A week number is computed only for check-ins whose plan_id equals the user's
                // current aplan. Others get an empty string.
                val weekNumber = if (UserRepository.getCurrentUser()
                        ?.user
                        ?.aplan != null && UserRepository.getCurrentUser()
                        ?.user?.aplan == checkIn.plan_id
                ) CheckInUtils.getWeekNumber(
                    startDate,
                    checkIn.tag
                ) else ""
                val checkInHeaderModel = CheckInDetailModel(
                    weekNumber,
                    formatDate,
                    CheckInUtils.getPhotos(checkIn.date, checkIn.photos),
                    CheckInUtils.getMeasurements(checkIn.measurements),
                    !(checkedSortedCheckIns.size - 1 == index),
                    !(isFirstLoad && index == 0),
                    checkIn,
                    isFirstLoad && index == 0 && CheckInUtils.isCheckInEditAllowed()
                )
                cellList.add(
                    CheckInDetailCell(
                        checkInHeaderModel
                    )
                )
            }
        }
        // Posts cellList itself rather than a new list.
        checkInLiveData.postValue(cellList)
    }


    fun getCheckInModel(index: Int): CheckInDetailModel? {
        var checkInDetailModel: CheckInDetailModel? = null
        // Null when index is not below the list size.
        if (cellList.size > index) {
            checkInDetailModel = (cellList[index] as CheckInDetailCell).getCheckInDetail()
        }
        return checkInDetailModel
    }

    fun getPhotos(index: Int): List<PhotoModel> {
        val list = ArrayList<PhotoModel>()
        // Empty when index is out of range or the cell there is not a detail cell. Photos without
        // photoData are dropped.
        if (cellList.size > index) {
            val photos = (cellList[index] as? CheckInDetailCell)?.getCheckInDetail()?.getPhotos()
            photos?.forEach {
                if (it.photoData != null) {
                    list.add(it)
                }
            }
        }
        return list
    }

    fun getGender(): String {
        val gender = UserRepository.getCurrentUser()?.user?.profile?.gender ?: ""
        // Only the exact strings Male or Female are taken from the profile. Anything else,
        // including a missing gender, falls back to the trainer's default and then to an empty
        // string.
        return if (gender == "Male" || gender == "Female") gender else TrainerRepository.getTrainer()
            ?.trainer?.features?.defaultGender ?: ""
    }

    /**
     * For check plan
     */
    private fun isPlanActive(): Boolean {
        return UserRepository.getCurrentUser()?.user?.current_plan_status == PlanState.Activated.value
    }
}
