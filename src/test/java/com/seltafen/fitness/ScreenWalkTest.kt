package com.seltafen.fitness

import android.app.Activity
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.seltafen.fitness.home.HomeFlow
import com.seltafen.fitness.ui.onboarding.OnBoardingActivity
import com.seltafen.fitness.ui.onboarding.SignInFlow
import com.seltafen.fitness.ui.onboarding.SignInFlow.type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The ways in from the app's start on a 360 × 740 dp phone, by touch: each screen's controls have a size and lie on the screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {

    @After
    fun reset() = HomeFlow.reset()

    @Test
    fun signInReachesTheOnboardingByTouch() {
        SignInFlow.seed()
        val splash = AppRunner.launch().get()
        check(splash)
        touch(splash, R.id.btnGetStarted)
        val login = AppRunner.follow(splash).get()
        check(login)
        login.findViewById<EditText>(R.id.edt_usr_email).type("nina@example.invalid")
        touch(login, R.id.btnNext)
        SignInFlow.waitFor { login.findViewById<View>(R.id.tvForgotPassword)?.isShown == true }
        check(login)
        login.findViewById<EditText>(R.id.etPassword).type("secret1")
        touch(login, R.id.btnNext)
        SignInFlow.waitFor { SignInFlow.nextStarted(login) == OnBoardingActivity::class.java.name }
        check(AppRunner.follow(login).get())
    }

    @Test
    fun everyTabOfHomeOpensByTouch() {
        HomeFlow.seed()
        val home = HomeFlow.startSignedIn("u-hana")
        val nav = home.findViewById<BottomNavigationView>(R.id.bnvNavigation)
        for (i in nav.menu.size() - 1 downTo 0) {
            val item = nav.menu.getItem(i).itemId
            touch(home, item)
            AppRunner.idle(1000)
            assertEquals(nav.menu.getItem(i).title.toString(), item, nav.selectedItemId)
            check(home)
        }
    }

    private fun name(view: View) = if (view.id == View.NO_ID) view.javaClass.simpleName else view.resources.getResourceEntryName(view.id)

    /** Where [view] lies on the screen, moves and scrolls counted (a turned view keeps its place). */
    private fun place(view: View): Rect {
        var x = 0f
        var y = 0f
        for (v in generateSequence(view) { it.parent as? View }) {
            val parent = v.parent as? View
            x += v.left + v.translationX - (parent?.scrollX ?: 0)
            y += v.top + v.translationY - (parent?.scrollY ?: 0)
        }
        return Rect(x.toInt(), y.toInt(), x.toInt() + view.width, y.toInt() + view.height)
    }

    /** In a list, a scroll or a sheet that brings it onto the screen. */
    private fun movable(view: View): Boolean = generateSequence(view.parent as? View) { it.parent as? View }.any {
        it is ScrollView || it is NestedScrollView || it is RecyclerView || it is ViewPager ||
            (it.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior is BottomSheetBehavior
    }

    /** On a page of a pager or a sideways list that is not the one on the screen. */
    private fun otherPage(view: View, screen: Rect): Boolean = generateSequence(view) { it.parent as? View }.any {
        val pager = it.parent
        val sideways = (pager as? RecyclerView)?.let { list -> list.canScrollHorizontally(1) || list.canScrollHorizontally(-1) } == true
        (pager is ViewPager || pager is HorizontalScrollView || sideways) && !Rect.intersects(place(it), screen)
    }

    /** Every shown button and text of [activity] has a size and lies on the screen, or in a list, scroll or sheet that brings it there. */
    private fun check(activity: Activity) {
        val screen = Rect(0, 0, activity.window.decorView.width, activity.window.decorView.height)
        val faults = AppRunner.shownViews(activity)
            .filter { it.isClickable && it !is android.view.ViewGroup || it is TextView && it.text.isNotBlank() }
            .filterNot { otherPage(it, screen) }
            .mapNotNull { view ->
                val at = place(view)
                when {
                    view.width == 0 || view.height == 0 -> "${name(view)} is 0 px"
                    at.left < 0 || at.right > screen.right || !movable(view) && !screen.contains(at) -> "${name(view)} at $at is off the screen"
                    else -> null
                }
            }
        AppRunner.show(activity, "walk-" + activity.javaClass.simpleName)
        assertTrue("${activity.javaClass.simpleName}: $faults", faults.isEmpty())
    }

    /** A finger's tap at the middle of the view [id]: it must reach that view. */
    private fun touch(activity: Activity, id: Int) {
        val view = activity.findViewById<View>(id)
        val at = place(view)
        var reached = false
        view.setOnTouchListener { _, _ -> reached = true; false }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            activity.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.exactCenterX(), at.exactCenterY(), 0))
        view.setOnTouchListener(null)
        AppRunner.idle()
        assertTrue("the touch at the middle of ${name(view)} $at does not reach it", reached)
    }
}
