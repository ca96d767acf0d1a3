package com.seltafen.fitness.home

import com.google.firebase.firestore.FirestoreStandIn
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.modules.home.viewmodel.HomeActivityViewModel
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.helper.addDays
import com.seltafen.fitness.ui.data.StickyNotificationType
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.PlanState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Date

/** B1's plan notice: a plan ending within the coach's alert days, an ended plan, and a notice the user closed. */
@RunWith(RobolectricTestRunner::class)
class PlanNoticeTest {

    @After
    fun stop() {
        listOf(UserRepository, TrainerRepository).forEach { it.removeAllObservers() }
        stopKoin()
        FirestoreStandIn.reset()
    }

    @Test
    fun endingPlanShowsItsDaysLeftUntilClosedAndEndedPlanShowsExpired() {
        val start = DateHelper.parseDate(addDays(Date(), -26), "yyyyMMdd")
        val seed = File.createTempFile("notice", ".json").apply {
            writeText(
                """{"companies/c1": {"features": {"show_plan_sticky_notif": true}, "app_config": {"alert_days_before_expiry": 3}},
                   "user_profiles/u1": {"startDate": "$start", "duration": 28}}"""
            )
        }
        FirestoreStandIn.load(seed)
        val preference = UserRepository.preference
        preference.setUserId("u1")
        preference.setTrainerId("c1")
        TrainerRepository.getCurrent()?.observeForever { }
        UserRepository.getCurrent().observeForever { }
        AppRunner.idle()
        val viewModel = HomeActivityViewModel(RuntimeEnvironment.getApplication(), preference)

        viewModel.checkPlanStickyNotification(null, false, PlanState.Activated)
        val ending = viewModel.mStickyNotificationLive.value!!.peekContent()
        assertEquals(StickyNotificationType.PLAN_EXPIRING to 1, ending.second!!.type to ending.second!!.count)

        viewModel.removeStickyNotification(true)
        viewModel.checkPlanStickyNotification(null, false, PlanState.Activated)
        assertNull(viewModel.mStickyNotificationLive.value!!.peekContent().second)

        viewModel.checkPlanStickyNotification(null, false, PlanState.Expired)
        assertEquals(StickyNotificationType.PLAN_EXPIRED, viewModel.mStickyNotificationLive.value!!.peekContent().second!!.type)
    }
}
