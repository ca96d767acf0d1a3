package com.seltafen.fitness

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** Runs the app the way a launcher does, and reads what is on its screen. */
object AppRunner {

    /** Starts the launcher activity of the manifest, through the Application class. */
    fun launch(): ActivityController<Activity> {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    /** Starts the activity that [from] asked for last, as Android would. */
    fun follow(from: Activity): ActivityController<Activity> =
        start(shadowOf(from).nextStartedActivity!!)

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): ActivityController<Activity> {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().also { idle() }
    }

    fun idle(millis: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The texts of every shown TextView (buttons and fields included), top to bottom. */
    fun texts(activity: Activity): List<String> =
        shownViews(activity).filterIsInstance<TextView>().filter { it.text.isNotBlank() }.map { it.text.toString() }

    /** Every shown view of the screen, top to bottom. */
    fun shownViews(activity: Activity): List<View> {
        val found = ArrayList<View>()
        fun walk(view: View) {
            if (!view.isShown) return
            found.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return found
    }

    /** Taps what the user sees as [text] on [activity]'s screen: the nearest clickable view around it, or the view [id] of its row. */
    fun tap(activity: Activity, text: String, id: Int = View.NO_ID) {
        var view: View? = onScreen(activity, text)!!
        if (id != View.NO_ID) view = (view!!.parent as View).findViewById(id)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        idle()
    }

    /** The shown view with [text] that lies, at least in part, on the screen. */
    private fun onScreen(activity: Activity, text: String): View? {
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.firstOrNull { it.isShown && it.getGlobalVisibleRect(android.graphics.Rect()) }
    }

    /** Scrolls the screen's lists down, as a finger would, until [text] shows on the screen. */
    fun scrollTo(activity: Activity, text: String) {
        repeat(20) {
            if (onScreen(activity, text) != null) return
            shownViews(activity).filter { it.canScrollVertically(1) }.forEach { it.scrollBy(0, it.height / 2) }
            idle()
        }
    }

    /** Prints the screen's texts and writes it as a PNG under target/screenshots. */
    fun show(activity: Activity, name: String): List<String> {
        val texts = texts(activity)
        println("${activity.javaClass.simpleName}: ${texts.joinToString(" | ")}")
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val dir = File(System.getProperty("screenshot.dir", "target/screenshots")).apply { mkdirs() }
        val png = File(dir, "$name.png")
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${png.absolutePath}")
        return texts
    }
}
