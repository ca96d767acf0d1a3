package com.seltafen.fitness.progress

import com.google.firebase.firestore.FirebaseFirestore
import com.seltafen.fitness.modules.checkin.delegate.CheckInDetailCell
import com.seltafen.fitness.modules.checkin.delegate.CheckInHeaderCell
import com.seltafen.fitness.modules.checkin.delegate.ShareOverlayCell
import com.seltafen.fitness.modules.checkin.viewmodel.CheckInDetailsViewModel
import com.seltafen.fitness.modules.checkin.viewmodel.SelectCheckInViewModel
import com.seltafen.fitness.modules.progress.viewmodel.StatsPagerViewModel
import com.seltafen.fitness.modules.progress.viewmodel.StatsRangeType
import com.seltafen.fitness.support.common.ProgressImageType
import com.seltafen.fitness.ui.checkin.useCases.UploadCheckInImagesUseCase
import com.seltafen.fitness.vms.EditCheckInViewModel
import com.seltafen.repository.components.CheckInWrap
import com.seltafen.repository.data.CheckIn
import com.seltafen.repository.components.CheckInImageType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.EnumMap

/** F3 history, F4 edit and F5 the pair to compare, on two seeded check-ins; F13 the trend periods. */
@RunWith(RobolectricTestRunner::class)
class CheckInHistoryTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db = FirebaseFirestore.getInstance()

    @Before
    fun start() {
        ProgressData.signIn()
        mapOf("c1" to ("20240108" to 81.0), "c2" to ("20240115" to 80.0)).forEach { (id, entry) ->
            db.document("user_profiles/u1/checkins/$id")
                .set(mapOf("date" to entry.first, "plan_id" to "p1", "tag" to entry.first, "measurements" to mapOf("weight" to entry.second)))
        }
        db.document("user_profiles/u1/plans/p1/aggregate/checkins").set(
            mapOf("data" to mapOf("20240108" to db.document("user_profiles/u1/checkins/c1"), "20240115" to db.document("user_profiles/u1/checkins/c2")))
        )
        ProgressData.idle()
    }

    @After
    fun stop() = ProgressData.stop()

    @Test
    fun historyListsCheckInsNewestFirstUnderTheNextCheckInCard() {
        val vm = CheckInDetailsViewModel(app)
        val cells = vm.getCheckInLiveData().also { it.observeForever { } }
        vm.getCheckInLimitData()
        ProgressData.idle()

        assertEquals(true, cells.value!!.first() is CheckInHeaderCell)
        assertEquals(listOf("15 Jan 2024", "08 Jan 2024"), cells.value!!.filterIsInstance<CheckInDetailCell>().map { it.checkInDetail.date })
    }

    @Test
    fun editSavesTheCheckInAndTheDaysMeasurements() {
        val checkIn = db.document("user_profiles/u1/checkins/c2").get().result!!.toObject(CheckIn::class.java)!!
        checkIn.documentId = "c2"
        checkIn.measurements!!["weight"] = 79.0
        val vm = EditCheckInViewModel(app, UploadCheckInImagesUseCase(), app.getSharedPreferences("test", 0))
        vm.update(
            CheckInWrap("user_profiles/u1/checkins/c2", checkIn, true),
            EnumMap(ProgressImageType::class.java), EnumMap(CheckInImageType::class.java)
        ).observeForever { }
        ProgressData.idle()

        assertEquals(79.0, (ProgressData.doc("user_profiles/u1/checkins/c2")!!["measurements"] as Map<*, *>)["weight"])
        assertEquals(79.0, (ProgressData.doc("user_profiles/u1/plans/p1/aggregate/measurements")!!["20240115"] as Map<*, *>)["weight"])
    }

    @Test
    fun comparisonDatesListedInOrderWithThePairChosen() {
        val vm = SelectCheckInViewModel(app)
        vm.allCheckInLiveData.observeForever { }
        vm.getCheckInList("20240108", "20240115")
        ProgressData.idle()

        val dates = vm.checkInLiveData.value!!.data()!!.map { (it as ShareOverlayCell).shareOverlayModel }
        assertEquals(listOf("08 Jan 2024", "15 Jan 2024"), dates.map { it.date })
        assertEquals(listOf(true, true), dates.map { it.isSelected })
        assertEquals(0, vm.selectedIndexBeforeDateLiveData.value)
        assertEquals(1, vm.selectedIndexAfterDateLiveData.value)
    }

    @Test
    fun trendsArePagedByPlanWeekOrCalendarMonth() {
        val vm = StatsPagerViewModel(app)
        vm.loadRange()
        val week = vm.dateRangeLiveData.value!!.data()!!.first()
        assertEquals(listOf("20240101", "20240107"), listOf(week.tabStartDate, week.tabEndDate))

        vm.rangeType = StatsRangeType.STATS_MONTHLY
        val months = vm.dateRangeLiveData.value!!.data()!!
        assertEquals(listOf("January", "20240101", "20240131"), months.first().let { listOf(it.tabTitle, it.tabStartDate, it.tabEndDate) })
        assertEquals("20240201", months[1].tabStartDate)
    }
}
