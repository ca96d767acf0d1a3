package com.seltafen.fitness.explore

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.nutrition.activities.FoodDetailActivity
import com.seltafen.fitness.ui.planpurchase.PlanPurchaseActivity
import com.seltafen.fitness.ui.workout.WorkoutDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** G1–G3 from the app's start: Eva's explore tab (locked until her plan), search, favourites, and a recipe. */
@RunWith(RobolectricTestRunner::class)
class ExploreLibraryJobTest {

    @Before
    fun seed() = ExploreSeed.signIn()

    @After
    fun stop() = ExploreSeed.reset()

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun lockedLibraryLeadsToThePlans() {
        val home = ExploreSeed.exploreTab()
        val texts = AppRunner.texts(home)
        assertTrue(texts.toString(), texts.containsAll(listOf("Programs", "Strong in 4", "Quick workouts", "Leg Day", string(R.string.purchaseButton))))
        // no favourites while locked
        assertEquals(View.INVISIBLE, home.findViewById<View>(R.id.ivBookmark).visibility)

        ExploreSeed.tap(ExploreSeed.row(home, "Core Blast"))
        val next = shadowOf(home).nextStartedActivity
        assertEquals(PlanPurchaseActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("planFromExplore", false))
    }

    /** Eva (with her plan) searches the workouts tab for [text]. */
    private fun search(text: String): FragmentActivity {
        ExploreSeed.activatePlan()
        val home = ExploreSeed.exploreTab()
        ExploreSeed.tap(home.findViewById(R.id.ivSearch))
        val screen = ExploreSeed.next(home)
        screen.findViewById<EditText>(R.id.etSearch).apply { setText(text) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppRunner.idle()
        return screen
    }

    @Test
    fun searchedWorkoutOpensOnTheWorkoutScreen() {
        val screen = search("core")
        ExploreSeed.until("the workout is found") { "Core Blast" in AppRunner.texts(screen) }
        assertTrue("Leg Day" !in AppRunner.texts(screen))

        ExploreSeed.tap(ExploreSeed.row(screen, "Core Blast"))
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(WorkoutDetailActivity::class.java.name, next.component!!.className)
        assertEquals("wo-core" to "explore", next.getStringExtra("workoutId") to next.getStringExtra("workoutSource"))
    }

    @Test
    fun searchWithoutResultsShowsTheEmptyState() {
        val screen = search("yoga")
        ExploreSeed.until("the empty state") { string(R.string.noSearchResultsTitle) in AppRunner.texts(screen) }
    }

    @Test
    fun favouriteWorkoutIsListedUnderFavourites() {
        ExploreSeed.activatePlan()
        val home = ExploreSeed.exploreTab()
        ExploreSeed.tap(ExploreSeed.row(home, "Core Blast").findViewById(R.id.iv_bookmark))
        ExploreSeed.tap(home.findViewById(R.id.ivBookmark))

        val favourites = ExploreSeed.next(home)
        ExploreSeed.until("the favourite is listed") { "Core Blast" in AppRunner.texts(favourites) }
        assertTrue("Leg Day" !in AppRunner.texts(favourites))

        // taken off the favourites: none are left
        ExploreSeed.tap(ExploreSeed.row(favourites, "Core Blast").findViewById(R.id.ivBookmark))
        ExploreSeed.until("no favourites are left") { string(R.string.noFavWorkoutTitle) in AppRunner.texts(favourites) }
    }

    @Test
    fun recipeOpensOnTheFoodScreen() {
        ExploreSeed.activatePlan()
        val home = ExploreSeed.exploreTab()
        home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        ExploreSeed.until("the recipes are shown") { "Overnight Oats" in AppRunner.texts(home) }

        ExploreSeed.tap(ExploreSeed.row(home, "Overnight Oats"))
        assertEquals(FoodDetailActivity::class.java.name, shadowOf(home).peekNextStartedActivity().component!!.className)
        val foodScreen = ExploreSeed.next(home)
        ExploreSeed.until("the recipe is shown") { "Overnight Oats" in AppRunner.texts(foodScreen) }
        assertTrue(AppRunner.texts(foodScreen).toString(), "350" in AppRunner.texts(foodScreen))   // its calories

        // added: today's log holds one serving of the recipe for breakfast, and the home card counts its calories
        ExploreSeed.tap(foodScreen.findViewById(R.id.addMealBtn))
        val breakfast = (ExploreSeed.todaysLog()["groups"] as List<*>).single() as Map<*, *>
        val logged = (breakfast["foodItems"] as List<*>).single() as Map<*, *>
        assertEquals("breakfast", breakfast["type"])
        assertEquals("companies/c-fit/foodRecipes/oats" to 1.0, (logged["ref"] as DocumentReference).path to logged["quantity"])
        val eaten = FirebaseFirestore.getInstance().document("${ExploreSeed.PLAN}/aggregate/nutrition").get().result!!.data!![ExploreSeed.day(0)] as Map<*, *>
        assertEquals(350.0, eaten["calories"])
    }
}
