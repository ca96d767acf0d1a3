package com.seltafen.fitness.explore

import android.view.View
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.repository.data.ExploreConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** G1–G3: Eva browses the coach's workouts library, favourites a workout and finds it under her favourites. */
@RunWith(RobolectricTestRunner::class)
class ExploreLibraryJobTest {

    @Before
    fun seed() = ExploreSeed.signIn()

    @After
    fun stop() = ExploreSeed.reset()

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun favouriteWorkoutIsListedUnderFavourites() {
        ExploreSeed.activatePlan()
        val intent = ExploreSeed.intent(ExploreListActivity::class.java)
            .putExtra("explore_type", ExploreConfig(enabled = true).apply { key = "workouts" })
            .putExtra("explore_collection_id", "s-quick")
        val list = ExploreSeed.open(intent)
        ExploreSeed.until("the workouts are shown") { "Leg Day" in AppRunner.texts(list) }
        ExploreSeed.tap(ExploreSeed.row(list, "Core Blast").findViewById(R.id.iv_bookmark))

        val favourites = ExploreSeed.open(ExploreSeed.intent(ExploreFavoriteActivity::class.java))
        ExploreSeed.until("the favourite is listed") { "Core Blast" in AppRunner.texts(favourites) }
        assertTrue("Leg Day" !in AppRunner.texts(favourites))

        // taken off the favourites: none are left
        ExploreSeed.tap(ExploreSeed.row(favourites, "Core Blast").findViewById(R.id.ivBookmark))
        ExploreSeed.until("no favourites are left") { string(R.string.noFavWorkoutTitle) in AppRunner.texts(favourites) }
    }
}
