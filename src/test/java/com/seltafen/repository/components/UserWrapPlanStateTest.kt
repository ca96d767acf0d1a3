package com.seltafen.repository.components

import android.os.Looper
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirestoreStandIn
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.CurrentPurchase
import com.seltafen.repository.data.CurrentPurchasePack
import com.seltafen.repository.data.PlanState
import com.seltafen.repository.data.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** UserWrap.planState(): the licence check the Home, Explore and Progress screens rest on. */
@RunWith(RobolectricTestRunner::class)
class UserWrapPlanStateTest {

    @After
    fun stop() {
        UserRepository.removeAllObservers()
        PlanRepository.removeAllObservers()
        stopKoin()
        FirestoreStandIn.reset()
    }

    private fun day(offset: Int): String = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        .format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset) }.time)

    private fun state(user: User) = UserWrap("user_profiles/u1", "u1", user).planState()

    @Test
    fun withoutAnActivePlan() {
        assertEquals(PlanState.Expired, state(User(current_plan_status = "expired")))
        assertEquals(PlanState.Inactive, state(User(plan_assign = CurrentPurchase())))
        assertEquals(PlanState.ShouldPurchase, state(User()))
    }

    @Test
    fun withTheActivePlanLoaded() {
        val db = FirebaseFirestore.getInstance()
        db.document("user_profiles/u1/plans/p1").set(mapOf("planState" to "activated", "startDate" to day(-40)))
        db.document("user_profiles/u1").set(mapOf(
            "aplan" to "p1", "startDate" to day(-40), "duration" to 60,
            "currPurchase" to mapOf("pack" to mapOf("mode" to "one_time"))))
        UserRepository.preference.setUserId("u1")
        UserRepository.getCurrent().observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        PlanRepository.activePlan().observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        val user = UserRepository.getCurrentUser()!!

        // one-time pack: activated while the pack's end date is not past
        assertEquals(PlanState.Activated, user.planState())
        user.user.duration = 30
        assertEquals(PlanState.Expired, user.planState())
        // subscription: the plan's own state
        user.user.currPurchase = CurrentPurchase(pack = CurrentPurchasePack(mode = "subscription"))
        assertEquals(PlanState.Activated, user.planState())
        db.document("user_profiles/u1/plans/p1").update("planState", "expired")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlanState.Expired, user.planState())
    }
}
