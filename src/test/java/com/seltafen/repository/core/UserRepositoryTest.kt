package com.seltafen.repository.core

import android.os.Looper
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirestoreStandIn
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.UserWrap
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.util.UnitUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The signed-in user's profile document, seeded in the Firestore stand-in, reaching UserRepository's observers. */
@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {

    @After
    fun stop() {
        UserRepository.removeAllObservers()
        ConfigRepository.removeAllObservers()
        stopKoin()
        FirestoreStandIn.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun profileReachesTheObserverAndSetsTheUnits() {
        FirestoreStandIn.load(File(javaClass.getResource("/firestore/user-units.json")!!.toURI()))
        UserRepository.preference.setUserId("u-anna-client")
        ConfigRepository.list()
        idle()

        val seen = mutableListOf<Resource<UserWrap>>()
        UserRepository.getCurrent().observeForever { seen += it }
        idle()

        assertEquals("Anna", seen.last().data()!!.user.profile?.name)
        assertEquals("imperial", UnitUtils.selectedUnitMeasure)
        assertEquals("lb", localUnit("weight"))
        assertEquals("km", localUnit("distance"))   // unit_details picks metric for distance
        assertEquals(220.462, 100.0.localUnit("weight"), 0.001)

        UserRepository.updateUserUnitSystem("metric")
        idle()
        assertEquals("metric", seen.last().data()!!.user.unitSystem)
        assertEquals("kg", localUnit("weight"))
    }

    @Test
    fun wearablesAddedAndRemovedInOneCallAreBothSaved() {
        FirestoreStandIn.load(File(javaClass.getResource("/firestore/user-units.json")!!.toURI()))
        UserRepository.preference.setUserId("u-anna-client")
        val doc = FirebaseFirestore.getInstance().document("user_profiles/u-anna-client")
        doc.update("connected-wearable", listOf("googlefit"))
        idle()

        UserRepository.updateProfileWearables(listOf("fitbit"), listOf("googlefit"))
        idle()
        assertEquals(listOf("fitbit"), doc.get().result!!.get("connected-wearable"))
    }
}
