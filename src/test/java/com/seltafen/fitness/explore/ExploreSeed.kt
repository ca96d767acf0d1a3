package com.seltafen.fitness.explore

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirestoreStandIn
import com.seltafen.backend.CoachBackendStandIn
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.helper.addDays
import com.seltafen.fitness.ui.views.QuitPopupFragment
import com.seltafen.repository.core.AppInfoRepository
import com.seltafen.repository.core.DayWiseRepository
import com.seltafen.repository.core.FoodRecipeRepository
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.util.Date

/**
 * Eva, a client of coach c-fit without a plan yet, and the coach's explore library: the workouts tab (the program
 * "Strong in 4" from 2 days on, with a trial program; the workouts "Core Blast" and "Leg Day"), the eating tab (the
 * recipe "Overnight Oats"), and the meal program
 * "Clean Eating" (from 3 days on) of the meal plan "Lean Day" (oats or eggs for breakfast).
 */
object ExploreSeed {
    const val USER = "user_profiles/u-eva"
    const val PLAN = "$USER/plans/p1"

    fun day(offset: Int): String = DateHelper.parseDate(addDays(Date(), offset), "yyyyMMdd")

    fun signIn() {
        val food = """"serving": "piece", "serving_size": 50.0, "serving_unit": "meal_weight""""
        val seed = File.createTempFile("explore", ".json").apply {
            writeText(
                """{
                "companies/c-fit": { "app_config": { "tags": { "mealCategories": {
                    "breakfast": { "value": "Breakfast", "order": 1, "app_enabled": true } } },
                    "strings_config": { "scheduleAutotrialTitle": "Add the trial week?" } },
                    "explore_config": { "workouts": { "enabled": true, "title": "Workouts" },
                        "nutrition": { "enabled": true, "title": "Eating" } } },
                "companies/c-fit/explore/workouts": { "sections": [
                    { "id": "s-programs", "title": "Programs", "items": [ { "id": "pg-strong", "type": "schedules", "title": "Strong in 4" } ] },
                    { "id": "s-quick", "title": "Quick workouts", "items": [
                        { "id": "wo-core", "type": "workouts", "dtype": "workout", "title": "Core Blast" },
                        { "id": "wo-legs", "type": "workouts", "dtype": "workout", "title": "Leg Day" } ] } ] },
                "companies/c-fit/explore/nutrition": { "sections": [ { "id": "s-recipes", "title": "Recipes", "items": [
                    { "id": "oats", "type": "foodRecipes", "title": "Overnight Oats", $food, "macros": { "calories": 350.0 } } ] } ] },
                "companies/c-fit/schedules/pg-strong": { "title": "Strong in 4", "duration": 28, "duration_text": "4 weeks",
                    "min_start": "${day(2)}", "autotrial": "pg-trial",
                    "data": { "w1": { "d1": { "main": { "id": "wo-core", "title": "Core Blast", "dtype": "workout" } } } } },
                "companies/c-fit/schedules/pg-trial": { "title": "Trial week", "duration": 7, "data": {} },
                "companies/c-fit/foodRecipes/oats": { "name": "Overnight Oats", "type": "recipe", $food,
                    "macros": { "calories": 350.0 } },
                "companies/c-fit/foodRecipes/eggs": { "name": "Boiled Eggs", "type": "fdc", $food,
                    "macros": { "calories": 78.0 } },
                "companies/c-fit/meals/mp-lean": { "type": "food", "name": "Lean Day", "desc": "A high protein day",
                    "macros": { "calories": 1200.0 },
                    "groups": [ { "type": "breakfast", "iftime": "08:00", "calories": 350.0, "notes": "Eat slowly",
                        "foodItems": [ { "ref": { "${'$'}ref": "companies/c-fit/foodRecipes/oats" }, "quantity": 1.0 },
                                       { "ref": { "${'$'}ref": "companies/c-fit/foodRecipes/eggs" }, "quantity": 2.0 } ] } ] },
                "companies/c-fit/schedules/ms-clean": { "title": "Clean Eating", "duration": 14, "duration_text": "2 weeks",
                    "min_start": "${day(3)}",
                    "data": { "w1": { "d1": { "main": { "id": "mp-lean", "type": "mealPlans", "title": "Lean Day", "calories": 1200.0 } } } } },
                "$USER": { "onboarding_complete": true, "profile": { "name": "Eva", "email": "eva@example.invalid" } }
                }"""
            )
        }
        FirestoreStandIn.load(seed)
        CoachBackendStandIn.start()
        val payload = Base64.encodeToString("{\"uid\":\"u-eva\",\"email\":\"eva@example.invalid\"}".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.")
        UserRepository.preference.setUserId("u-eva")
        UserRepository.preference.setTrainerId("c-fit")
        UserRepository.getCurrent().observeForever {}
        TrainerRepository.getCurrent()?.observeForever {}
        AppRunner.idle()
    }

    /** The test's own call: Eva's twelve-week plan, started a week ago, activated. */
    fun activatePlan() {
        val db = FirebaseFirestore.getInstance()
        db.document(PLAN).set(mapOf("startDate" to day(-7), "planState" to "activated", "duration" to 12, "durationType" to "weeks"))
        db.document(USER).update(mapOf("aplan" to "p1", "startDate" to day(-7), "duration" to 84))
        AppRunner.idle()
        PlanRepository.activePlan().observeForever {}
        until("the plan is read") { PlanRepository.getActivePlan() != null }
    }

    fun plan(): Map<String, Any?> = FirebaseFirestore.getInstance().document(PLAN).get().result?.data.orEmpty()

    /** Eva's stored nutrition log of today. */
    fun todaysLog(): Map<String, Any?> = FirebaseFirestore.getInstance().document("$USER/daywise/${day(0)}:nutrition").get().result!!.data!!

    fun intent(type: Class<out Activity>) = Intent(RuntimeEnvironment.getApplication(), type)

    private val opened = ArrayList<ActivityController<Activity>>()

    /** Starts the screen [intent] asks for; it is closed at [reset] (the shared popup stays on a screen left open). */
    fun open(intent: Intent): FragmentActivity = AppRunner.start(intent).also { opened.add(it) }.get() as FragmentActivity

    /** Eva's app from the launcher: the splash screen leads her (signed in, onboarded) home; her explore tab opened. */
    fun exploreTab(): FragmentActivity {
        // the device is online (the explore tab hides its purchase bar while offline)
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, internet)
        val splash = AppRunner.launch().also { opened.add(it) }.get()
        until("home is started") { shadowOf(splash).peekNextStartedActivity() != null }
        val home = AppRunner.follow(splash).also { opened.add(it) }.get() as FragmentActivity
        until("the tabs are built") { home.findViewById<BottomNavigationView>(R.id.bnvNavigation).menu.findItem(R.id.launcher_explore) != null }
        home.findViewById<BottomNavigationView>(R.id.bnvNavigation).selectedItemId = R.id.launcher_explore
        until("the library is shown") { "Core Blast" in AppRunner.texts(home) }
        return home
    }

    /** The screen [from] started last. */
    fun next(from: Activity): FragmentActivity = AppRunner.follow(from).also { opened.add(it) }.get() as FragmentActivity

    fun until(what: String, check: () -> Boolean) {
        repeat(300) {
            if (check()) return
            AppRunner.idle(50)
            Thread.sleep(10)
        }
        fail("timed out: $what")
    }

    /** Taps the screen's purchase/schedule button. */
    fun tapPurchase(activity: Activity) {
        activity.findViewById<View>(R.id.btnPurchase).performClick()
        AppRunner.idle()
    }

    private fun popupView(activity: FragmentActivity): View? {
        fun find(manager: FragmentManager): QuitPopupFragment? = manager.fragments.firstNotNullOfOrNull {
            it as? QuitPopupFragment ?: find(it.childFragmentManager)
        }
        return find(activity.supportFragmentManager)?.dialog?.window?.decorView
    }

    /** The shown popup's texts (title, message, buttons), if any. */
    fun popup(activity: FragmentActivity): List<String>? = popupView(activity)?.let { textViews(it).map { v -> v.text.toString() } }

    /** Taps the shown popup's button [text]. */
    fun tapPopup(activity: FragmentActivity, text: String) {
        textViews(popupView(activity)!!).first { it.text.toString() == text }.performClick()
        AppRunner.idle()
    }

    private fun textViews(root: View): List<TextView> {
        val found = ArrayList<TextView>()
        fun walk(view: View) {
            if (view is TextView && view.text.isNotBlank()) found.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return found
    }

    /** The list row (or grid tile) that shows [title]. */
    fun row(activity: Activity, title: String): View {
        var view: View = textViews(activity.window.decorView).first { it.isShown && it.text.toString() == title }
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    fun tap(view: View) {
        view.performClick()
        AppRunner.idle(1100)
    }

    fun reset() {
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
        listOf(UserRepository, TrainerRepository, PlanRepository, FoodRecipeRepository, AppInfoRepository, DayWiseRepository).forEach { it.removeAllObservers() }
        CoachBackendStandIn.stop()
        FirebaseAuth.getInstance().signOut()
        FirestoreStandIn.reset()
    }
}
