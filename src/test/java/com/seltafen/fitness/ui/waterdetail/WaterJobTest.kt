package com.seltafen.fitness.ui.waterdetail

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirestoreStandIn
import com.google.firebase.firestore.SetOptions
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.home.HomeFlow
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.fitness.ui.waterdetail.addwater.AddWaterFragment
import com.seltafen.fitness.ui.waterdetail.waterdetailhome.WaterDetailHomeFragment
import com.seltafen.fitness.ui.waterdetail.watersettings.WaterSettingsFragment
import com.seltafen.repository.core.AggregateRepository
import com.seltafen.repository.core.ConfigRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.core.WaterDayWiseRepository
import com.seltafen.repository.core.WeekRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** E1 and E2: the water screen of today, reached from the home water card (E2 hosted the way HomeActivity hosts it). */
@RunWith(RobolectricTestRunner::class)
class WaterJobTest {

    /** An app activity with the container the water screens open into (HomeActivity's addWaterFrame). */
    class Host : BaseActivity<BaseViewModel, ViewBinding>() {
        override val viewModel: BaseViewModel by viewModel()
        override fun getBindingView(inflater: LayoutInflater): ViewBinding {
            val frame = FrameLayout(this).apply { id = R.id.addWaterFrame }
            return ViewBinding { frame }
        }
    }

    private val today = DateHelper.getCurrentDate("yyyyMMdd")
    private lateinit var host: FragmentActivity

    @Before
    fun seed() = FirestoreStandIn.load(File(javaClass.getResource("/firestore/water.json")!!.toURI()))

    private fun open() {
        val direct = Robolectric.buildActivity(Host::class.java).setup().get()
        host = direct
        UserRepository.preference.setUserId("u-walt")
        ConfigRepository.list()
        UserRepository.getCurrent().observeForever { }
        AppRunner.idle()
        direct.addFragments(direct, WaterDetailHomeFragment.newInstance(today, "w1"), R.id.addWaterFrame)
        AppRunner.idle()
    }

    @After
    fun stop() {
        HomeFlow.reset()
        listOf(UserRepository, ConfigRepository, WeekRepository, AggregateRepository, WaterDayWiseRepository)
            .forEach { it.removeAllObservers() }
        stopKoin()
        FirestoreStandIn.reset()
    }

    private inline fun <reified F : Fragment> shown(): F = host.supportFragmentManager.fragments.filterIsInstance<F>().last()

    private fun Fragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        AppRunner.idle()
    }

    private fun Fragment.firstField(list: Int): TextView =
        requireView().findViewById<RecyclerView>(list).getChildAt(0).findViewById(R.id.etValueText)

    private fun text(id: Int) = shown<WaterDetailHomeFragment>().requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun aGlassAndAnEnteredDrinkMakeTheDayTotal() {
        // Walt's plan starts today; he opens the app and taps home's Water card
        FirebaseFirestore.getInstance().document("user_profiles/u-walt").set(mapOf("startDate" to today, "duration" to 28), SetOptions.merge())
        FirebaseFirestore.getInstance().document("user_profiles/u-walt/plans/p1").update(mapOf("startDate" to today, "planState" to "activated"))
        host = HomeFlow.startSignedIn("u-walt")
        AppRunner.scrollTo(host, "0 / 3000 ml")
        HomeFlow.waitForTexts(host, "Water", "0 / 3000 ml")
        AppRunner.tap(host, "0 / 3000 ml")    // today's card
        shown<WaterDetailHomeFragment>().click(R.id.waveLoadingView)          // one glass (250 ml)
        shown<WaterDetailHomeFragment>().click(R.id.btnAddWater)               // the form, a glass by default
        shown<AddWaterFragment>().firstField(R.id.rv_add_water).text = "300"
        shown<AddWaterFragment>().click(R.id.button_save)

        assertEquals("550", text(R.id.tvAvailableWater))
        assertEquals(" / 3,000 ml", text(R.id.tvMaxWater))
        val water = FirebaseFirestore.getInstance().document("user_profiles/u-walt/plans/p1/aggregate/water").get().result
        assertEquals(550.0, ((water.get(today) as Map<*, *>)["total"] as Number).toDouble(), 0.0)
        val rows = shown<WaterDetailHomeFragment>().requireView().findViewById<RecyclerView>(R.id.water_detail_recyclerview)
        assertEquals(2, rows.adapter!!.itemCount)
    }

    @Test
    fun aZeroGlassIsRefusedAndASizeIsKept() {
        open()
        shown<WaterDetailHomeFragment>().click(R.id.ivEdit)
        shown<WaterSettingsFragment>().firstField(R.id.rvWaterSetting).text = "0"
        shown<WaterSettingsFragment>().click(R.id.btnSave)
        assertTrue(shown<WaterSettingsFragment>().isVisible)                    // refused: the screen stays
        assertEquals(null, UserRepository.getCurrentUser()!!.user.defaults!!["defaultGlass"])

        shown<WaterSettingsFragment>().firstField(R.id.rvWaterSetting).text = "330"
        shown<WaterSettingsFragment>().click(R.id.btnSave)
        val glass = UserRepository.getCurrentUser()!!.user.defaults!!["defaultGlass"] as Map<*, *>
        assertEquals(330.0, (glass["volume"] as Number).toDouble(), 0.0)
    }
}
