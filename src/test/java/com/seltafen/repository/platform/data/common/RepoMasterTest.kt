package com.seltafen.repository.platform.data.common

import android.os.Looper
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirestoreStandIn
import com.seltafen.repository.platform.data.domain.homev2.FDHomeV2Wrap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The home banner document, seeded from a JSON data file, followed through RepoMaster's FDHomeV2Repo. */
@RunWith(RobolectricTestRunner::class)
class RepoMasterTest {

    @After
    fun stop() {
        stopKoin()
        FirestoreStandIn.reset()
    }

    @Test
    fun homeV2FollowsTheBannerDocument() {
        FirestoreStandIn.load(File(javaClass.getResource("/firestore/home-banner.json")!!.toURI()))
        val seen = mutableListOf<FDHomeV2Wrap>()
        val flow = runBlocking { RepoMaster.connectHomeV2Wrap("coach-anna") }
        val job = CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { seen += it } }
        shadowOf(Looper.getMainLooper()).idle()

        val banner = seen.last().getState().banners!!.single()
        assertEquals("Summer shred starts soon", banner.getValidated()?.getSubTitleLocalized())
        assertEquals(1.5, banner.aspect)

        FirebaseFirestore.getInstance().document("homev2/coach-anna")
            .update("banners", listOf(mapOf("purpose" to "ramp", "subtitle" to "Summer shred is live")))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Summer shred is live", seen.last().getState().banners!!.single().getSubTitleLocalized())
        assertEquals(seen.last(), runBlocking { RepoMaster.getHomeV2Wrap("coach-anna") })
        job.cancel()
        runBlocking { RepoMaster.disconnectHomeV2Wrap("coach-anna") }
    }
}
